/*
 * Gathers the declared fields of a class and of every superclass into one list, with subclass
 * fields first, then filters them.
 */
package app.device;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public final class FieldUtils {

    public static final ArrayList<Field> getSerializableFields(Class<?> cls) {
        ArrayList<Field> fields = new ArrayList<>();

        Field[] declaredFields = cls.getDeclaredFields();

        fields.addAll(Arrays.asList(declaredFields));

        // Recursion ends at Object, interfaces and primitives, whose superclass is null.
        if (cls.getSuperclass() != null) {
            fields.addAll(getSerializableFields(cls.getSuperclass()));
        }

        ArrayList<Field> result = new ArrayList<>();

        // Skips fields whose name or type name contains "$", and serialVersionUID.
        for (Field it : fields) {
            // Static and transient fields are kept. A shadowed name appears once per declaring
            // class.
            boolean hasDollar = it.getName().contains("$")
                    | it.getType().getName().contains("$");
            if (!("serialVersionUID".equals(it.getName()) | hasDollar)) {
                result.add(it);
            }
        }
        return result;
    }
}
