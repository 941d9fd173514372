/*
 * This registers no extensions; the given registry is left unchanged.
 */
package app.core;

public final class ExtensionRegistrar2 {
    public static void registerAllExtensions(ExtensionRegistry5 registry) {
    }
}
