/*
 * Maps MethodToInvoke enum constants to the case numbers 1 to 8 through an array indexed by
 * ordinal, sized to the enum's value count. The array is filled once in the static initializer
 * when the class loads, and any slot not assigned below stays 0.
 */
package app.core;

/** Maps MethodToInvoke constants to switch case indexes. */
public class MethodToInvokeSwitchMap {
  public static final int[] $SwitchMap$app$core$MethodToInvoke = new int[MethodToInvoke.values().length];

  static {
    try {
      // Indexing by ordinal rather than a fixed number keeps each mapping correct if the constants
      // are reordered. Separate try blocks mean a constant missing at run time, which raises
      // NoSuchFieldError, leaves only its own slot at 0.
      $SwitchMap$app$core$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$MethodToInvoke[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$MethodToInvoke[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$MethodToInvoke[MethodToInvoke.VISIT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$MethodToInvoke[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
  }
}
