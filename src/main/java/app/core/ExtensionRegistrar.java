/*
 * registerAll has an empty body, so the given registry is left unchanged.
 */
package app.core;

public final class ExtensionRegistrar {
    public static void registerAll(ExtensionRegistry5 extensionRegistry5) {
    }
}
