/*
 * Provides registerAll, which receives an ExtensionRegistry5 and registers nothing in it.
 */
package app.core;

public final class Registrar {
    public static void registerAll(ExtensionRegistry5 extensionRegistry5) {
    }
}
