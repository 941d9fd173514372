package app.core;

/**
 * Resource id whose package name is used when looking up strings by name.
 */
public final class ResourceIds24 {

  public static final int PACKAGE_RES_ID;

  static {
    PACKAGE_RES_ID = 2131689534;
  }
}
