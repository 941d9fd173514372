/*
 * register does nothing with the registry it is given.
 */
package app.core;

public final class RegistryHelper {
    public static void register(final ExtensionRegistry5 registry) {
    }

}
