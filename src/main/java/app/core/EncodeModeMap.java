/*
 * Maps each EncodationMode ordinal to a small case number for switch-style dispatch.
 */
package app.core;

/**
 * Case index of each {@link EncodationMode}, looked up by ordinal.
 */
public class EncodeModeMap {

  /**
   * Sized by the enum's length. Slots for modes not listed keep 0, so 0 means no case.
   */
  public static final int[] CASE_INDEX = new int[EncodationMode.values().length];

  static {
    // Each catch lets the table still load if a listed constant is missing from the enum at run
    // time.
    try {
      CASE_INDEX[EncodationMode.C40_ENCODE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_INDEX[EncodationMode.TEXT_ENCODE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_INDEX[EncodationMode.ANSIX12_ENCODE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_INDEX[EncodationMode.EDIFACT_ENCODE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_INDEX[EncodationMode.BASE256_ENCODE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
