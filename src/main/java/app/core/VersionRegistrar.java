/*
 * register accepts an ExtensionRegistry5 and leaves it untouched, since its body is empty.
 */
package app.core;

public final class VersionRegistrar
{
  public static void register(ExtensionRegistry5 extensionRegistry5)
  {
  }
}
