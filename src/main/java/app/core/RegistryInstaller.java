/*
 * Registration hook whose register method leaves the given registry unchanged.
 */
package app.core;

public final class RegistryInstaller {

    public static void register(final ExtensionRegistry5 registry) {
    }
}
