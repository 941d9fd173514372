/*
 * Holds one ExtensionSchema, loaded by reflection when the class initializes, plus a shared empty
 * schema. getInstance throws IllegalStateException when loading failed.
 */
package app.core;

public final class ServiceLoaderHolder {
    public static final ExtensionSchema<?> EMPTY_INSTANCE = new EmptyExtensionSchema();
    /**
     * Initialized after EMPTY_INSTANCE because of declaration order; null when loading failed.
     */
    public static final ExtensionSchema<?> INSTANCE = loadInstance();

    public static ExtensionSchema<?> getInstance() {
        ExtensionSchema<?> instance = INSTANCE;
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException(Utils2.decodeTriple("", (short) (RandomState.getSeed() ^ 32425)));
    }

    public static ExtensionSchema<?> getEmpty() {
        return EMPTY_INSTANCE;
    }

    /**
     * Any failure, such as a missing class or constructor, yields null instead of an exception, so
     * the problem only surfaces when getInstance is called.
     */
    public static ExtensionSchema<?> loadInstance() {
        String className = TextTools.decodeWithKeys("", (short) (KeySource.key() ^ -30678), (short) (KeySource.key() ^ -8052));
        try {
            return (ExtensionSchema) Class.forName(className).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
