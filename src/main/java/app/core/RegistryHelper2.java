/*
 * register receives a registry and adds nothing to it, so calling it has no effect.
 */
package app.core;

public final class RegistryHelper2 {
   public static void register(ExtensionRegistry5 registry) {
   }
}
