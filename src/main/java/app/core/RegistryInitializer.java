package app.core;

public final class RegistryInitializer {
    public static void register(ExtensionRegistry5 extensionRegistry5) {
    }
}
