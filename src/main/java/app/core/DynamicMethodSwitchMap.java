/*
 * Gives each MethodToInvoke constant a fixed case number from 1 to 8, indexed by the constant's
 * ordinal, so a switch over that enum can dispatch on plain ints. SWITCH_MAP refers to the same
 * array object as DynamicMethodIndex.INDEX and is not a copy of it.
 */
package app.core;

public class DynamicMethodSwitchMap {
    // Switch table of the int-coded dynamic method (see DynamicMethodIndex).
    public static final int[] SWITCH_MAP = DynamicMethodIndex.INDEX;

    /**
     * Sized by values().length so every ordinal has a slot; a slot that is never assigned below
     * stays 0, which matches none of the case numbers.
     */
    public static final int[] $SwitchMap$app$core$DynamicMethod = new int[MethodToInvoke.values().length];

    static {
        // Catching NoSuchFieldError means a constant that is absent at run time leaves its slot at
        // 0 instead of failing class initialization.
        try {
            $SwitchMap$app$core$DynamicMethod[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
