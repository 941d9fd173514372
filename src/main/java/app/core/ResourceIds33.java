package app.core;

/** Holds a generated resource id. */
public final class ResourceIds33 {

  public static final int resourceId;

  static {
    resourceId = 0x7F0E0000;
  }
}
