package app.core;

/**
 * register accepts an ExtensionRegistry5 and adds nothing to it, because its body is empty.
 */
public final class ServiceRegistrar {
    public static void register(ExtensionRegistry5 registry) {
    }
}
