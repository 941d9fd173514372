package app.core;

public final class ServiceRegistrar2 {
    public static void register(ExtensionRegistry5 registry) {
        // Nothing is registered.
    }
}
