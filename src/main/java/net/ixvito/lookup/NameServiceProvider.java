package net.ixvito.lookup;

import java.lang.reflect.Proxy;

import sun.net.spi.nameservice.NameService;
import sun.net.spi.nameservice.NameServiceDescriptor;

/**
 * Descriptor for the sun.net.spi.nameservice lookup; the type and provider name returned below
 * together select it.
 */
public class NameServiceProvider implements NameServiceDescriptor {

    public static Class serviceClass;

    // Resolves the NameService interface once and builds a proxy for it when the class is loaded
    static {
        try {
            // serviceClass is resolved once and cached, so later lookups reuse it.
            Class nameServiceClass = serviceClass;
            if (nameServiceClass == null) {
                try {
                    nameServiceClass = Class.forName("sun.net.spi.nameservice.NameService");
                } catch (ClassNotFoundException e) {
                    // A missing interface is reported as NoClassDefFoundError, with the original
                    // exception kept as its cause.
                    throw new NoClassDefFoundError().initCause(e);
                }
                serviceClass = nameServiceClass;
            }
            ClassLoader classLoader = nameServiceClass.getClassLoader();
            Class[] interfaces = new Class[1];
            // The block above has always set serviceClass by now, so this second lookup never
            // reloads the class.
            Class interfaceClass = serviceClass;
            if (interfaceClass == null) {
                try {
                    interfaceClass = Class.forName("sun.net.spi.nameservice.NameService");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError().initCause(e);
                }
                serviceClass = interfaceClass;
            }
            interfaces[0] = interfaceClass;
            NameService service = (NameService) Proxy.newProxyInstance(classLoader, interfaces, new NameServiceHandler());
        } catch (Throwable error) {
            // Errors pass through unchanged; other throwables surface as
            // ExceptionInInitializerError, because this runs during class initialization.
            throw sneakyThrow(error);
        }
    }

    @Override
    public NameService createNameService() {
        // Each call returns a new proxy with its own handler; this relies on the static block
        // having set serviceClass.
        return (NameService) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[] {
            serviceClass
        }, new NameServiceHandler());
    }

    @Override
    public String getProviderName() {
        return "hostmobi";
    }

    @Override
    public String getType() {
        return "dns";
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
