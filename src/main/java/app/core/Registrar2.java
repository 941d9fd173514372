/*
 * Offers a register hook that adds nothing to the registry it is given.
 */
package app.core;

public final class Registrar2 {

  public static void register(ExtensionRegistry5 registry) {
  }
}
