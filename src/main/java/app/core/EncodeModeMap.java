package app.core;

/**
 * Case index of each {@link EncodeMode}, looked up by ordinal.
 */
public class EncodeModeMap {

  public static final int[] CASE_INDEX = new int[EncodeMode.values().length];

  static {
    try {
      CASE_INDEX[EncodeMode.C40_ENCODE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_INDEX[EncodeMode.TEXT_ENCODE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_INDEX[EncodeMode.ANSIX12_ENCODE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_INDEX[EncodeMode.EDIFACT_ENCODE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_INDEX[EncodeMode.BASE256_ENCODE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
