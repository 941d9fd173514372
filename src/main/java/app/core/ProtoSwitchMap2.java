/*
 * Filled once when the class loads. A switch over a MethodToInvoke value reads this table at the
 * constant's ordinal and branches on the number stored there.
 */
package app.core;

// Maps ProtoOperation ordinals to switch case indexes.
public class ProtoSwitchMap2 {
    /**
     * Sized from the enum's current constant count, so every ordinal is in range. Slots for
     * constants not assigned below stay 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$app$core$ProtoOperation = new int[MethodToInvoke.values().length];

    static {
        try {
            // Each assignment has its own try, so a constant missing at run time only leaves its
            // own slot at 0 while the rest are still filled.
            $SwitchMap$app$core$ProtoOperation[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
