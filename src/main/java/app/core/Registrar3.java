/*
 * Registers nothing: registerAll leaves the given registry unchanged.
 */
package app.core;

public final class Registrar3 {
    public static void registerAll(ExtensionRegistry5 registry) {
    }
}
