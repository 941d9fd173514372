/*
 * Holds integer resource identifiers as compile-time constants, so their values are inlined
 * wherever they are referenced.
 */
package app.core;

public final class ResourceIds21 {

  public static final int resId1 = 2130903252;
  public static final int resId2 = 2130903192;
  public static final int resId3 = 2130903985;
  public static final int resId4 = 2130903326;
  public static final int resId5 = 2130903616;
  public static final int resId6 = 2130903617;
}
