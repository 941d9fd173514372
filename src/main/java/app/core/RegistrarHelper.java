/*
 * Registration hook whose body is empty, so the given extension registry is left unchanged.
 */
package app.core;

public final class RegistrarHelper {
    public static void register(ExtensionRegistry5 extensionRegistry) {
    }
}
