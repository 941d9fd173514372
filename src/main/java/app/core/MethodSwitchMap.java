/*
 * Builds lookup tables that map MethodToInvoke constants to the dense case numbers 1 to 8 for
 * switch statements, and exposes DynamicMethodIndex.INDEX under three names.
 */
package app.core;

// Switch indexes for MethodToInvoke constants; constants missing at runtime are skipped.
public class MethodSwitchMap {
    // Switch table of the int-coded dynamic method (see DynamicMethodIndex).
    public static final int[] values = DynamicMethodIndex.INDEX;
    /**
     * CASES and ORDINALS refer to the same array object as values, so a write through any one of
     * them is visible through all three.
     */
    public static final int[] CASES = DynamicMethodIndex.INDEX;
    public static final int[] ORDINALS = DynamicMethodIndex.INDEX;

    /**
     * Sized by the enum's constant count at class initialization. Slots not assigned below stay 0,
     * which matches no case.
     */
    public static final int[] $SwitchMap$yg$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        try {
            $SwitchMap$yg$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodToInvoke[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodToInvoke[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodToInvoke[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodToInvoke[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
