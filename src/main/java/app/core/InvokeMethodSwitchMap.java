/*
 * Builds a lookup table from InvokeMethod codes to the case numbers 1 to 7, sized to the enum's
 * value count and filled once when the class loads.
 */
package app.core;

/** Maps InvokeMethod constants to switch case indexes. */
public final class InvokeMethodSwitchMap {
  public static final int[] SWITCH_MAP = new int[InvokeMethod.values().length];

  static {
    try {
      // The constants are used as 1-based codes, so subtracting 1 gives the slot; a code of 1
      // lands in index 0. Each assignment has its own try, so a constant missing at run time
      // (NoSuchFieldError) leaves only its own slot at 0.
      SWITCH_MAP[InvokeMethod.NEW_MUTABLE_INSTANCE - 1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      SWITCH_MAP[InvokeMethod.NEW_BUILDER - 1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      SWITCH_MAP[InvokeMethod.BUILD_MESSAGE_INFO - 1] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      SWITCH_MAP[InvokeMethod.GET_DEFAULT_INSTANCE - 1] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      SWITCH_MAP[InvokeMethod.GET_PARSER - 1] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      SWITCH_MAP[InvokeMethod.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      SWITCH_MAP[InvokeMethod.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
