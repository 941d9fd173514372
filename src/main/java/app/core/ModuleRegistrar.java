/*
 * Registration hook whose registerModules adds nothing to the registry.
 */
package app.core;

public final class ModuleRegistrar {
    public static void registerModules(ExtensionRegistry5 registry) {}
}
