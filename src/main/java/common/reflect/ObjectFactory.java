/*
 * Creates instances of a class without running any constructor, by reaching the sun.misc.Unsafe
 * singleton through reflection and calling its allocateInstance.
 */
package common.reflect;

import java.lang.reflect.Field;

/**
 * Makes objects of classes without a no-argument constructor, such as the Kotlin data classes
 * read from JSON or from the database, whose fields are set afterwards.
 */
public final class ObjectFactory {
    /** A new instance of cls with every field at its default value; no constructor runs. */
    public static <T> T newInstance(Class<T> cls) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        // theUnsafe is a private static field, so it must be made accessible before get(null) can
        // read it.
        theUnsafe.setAccessible(true);
        return cls.cast(unsafeClass.getMethod("allocateInstance", Class.class).invoke(theUnsafe.get(null), cls));
    }
}
