/*
 * Maps the ordinal of each MethodToInvoke constant to a case number from 1 to 8, for use by switch
 * statements.
 */
package app.core;

/**
 * Switch table from {@link MethodType} constants to case numbers.
 */
public class MethodTypeSwitchMap5
{
    /**
     * Sized by the enum's current constant count; slots not assigned below stay 0.
     */
    public static final int[] $SwitchMap$app$core$MethodType = new int[MethodToInvoke.values().length];

    static {
        // Each assignment has its own catch, so a constant that is absent at run time leaves its
        // slot 0 and does not stop class initialization.
        try {
            $SwitchMap$app$core$MethodType[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MethodType[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MethodType[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MethodType[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MethodType[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MethodType[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MethodType[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$MethodType[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }

}
