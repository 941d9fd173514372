package app.core;

/** Registration hook that adds nothing to the given registry. */
public final class RegistryUtils {
  public static void register(ExtensionRegistry5 registry) {}
}
