/*
 * Holds one integer resource constant, THEME_RES, for use elsewhere.
 */
package app.core;

public final class ThemeResources {
  public static final int THEME_RES = 2131886080;
}
