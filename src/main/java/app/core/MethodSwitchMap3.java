/*
 * Maps each MethodToInvoke constant, by its ordinal, to a fixed case number from 1 to 8 so that a
 * switch can branch on those numbers. Constants that get no case number keep the default value 0.
 */
package app.core;

public class MethodSwitchMap3 {
    /**
     * Sized to the current number of constants, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$app$core$MessageOperation = new int[MethodToInvoke.values().length];

    static {
        // Each store has its own catch for NoSuchFieldError, so a constant that is absent at run
        // time leaves its entry at 0 and does not stop the class from loading.
        try {
            $SwitchMap$app$core$MessageOperation[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MessageOperation[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MessageOperation[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MessageOperation[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MessageOperation[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MessageOperation[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MessageOperation[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MessageOperation[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
