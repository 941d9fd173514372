/*
 * Builds a lookup table, filled once in the static initializer, from each ResultKind ordinal to a
 * case number from 1 to 18. The numbers follow the order of the assignments, not the ordinals or
 * constant names. For example, TWELFTH gets 9 and NINTH gets 15.
 */
package app.core;

/**
 * Maps {@link ResultKind} constants to switch case labels.
 */
public final class ResultKindSwitchMap {
  /**
   * The array is sized to the current number of constants. Any constant not assigned below keeps
   * the default value 0.
   */
  public static final int[] $SwitchMap$app$core$ResultKind = new int[ResultKind.values().length];

  static {
    try {
      // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
      // leaves only its own slot at 0 while the rest are still filled.
      $SwitchMap$app$core$ResultKind[ResultKind.FIRST.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.SECOND.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.THIRD.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.FOURTH.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.FIFTH.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.SIXTH.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.SEVENTH.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.EIGHTH.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      // After EIGHTH the numbering moves to TWELFTH, THIRTEENTH and the later constants; NINTH,
      // TENTH, ELEVENTH and FOURTEENTH take 15 to 18.
      $SwitchMap$app$core$ResultKind[ResultKind.TWELFTH.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.THIRTEENTH.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.FIFTEENTH.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.SIXTEENTH.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.SEVENTEENTH.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.EIGHTEENTH.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.NINTH.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.TENTH.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.ELEVENTH.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ResultKind[ResultKind.FOURTEENTH.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
  }
}
