/*
 * Holds two converters. instance is created once when the class loads, by reflectively calling the
 * no-argument constructor of a class whose name is built at run time. fallback is always a
 * FallbackConverter. Because loadImplementation turns any exception into null, getInstance can
 * return null, and callers must check for null or use getFallback.
 */
package app.core;

public final class ImplementationLoader {
    public static final ValueConverter2 instance = loadImplementation();
    public static final ValueConverter2 fallback = new FallbackConverter();

    public static ValueConverter2 getFallback() {
        return fallback;
    }

    public static ValueConverter2 getInstance() {
        return instance;
    }

    /**
     * Catches Exception, so a missing class, a missing constructor, a failing constructor or a
     * failed cast all return null instead of breaking class loading.
     */
    public static ValueConverter2 loadImplementation() {
        try {
            return (ValueConverter2) Class.forName(Utils2.decodeHeader("", (short) (KeyProviderB.value() ^ 0xffffdc0c))).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
