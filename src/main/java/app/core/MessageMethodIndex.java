/*
 * Maps each MethodToInvoke constant's ordinal to a fixed case number from 1 to 8, so switch
 * statements over that enum can dispatch on stable numbers. Ordinals not assigned below stay 0.
 */
package app.core;

// Ordinal-to-case lookup for switches over MethodToInvoke
public class MessageMethodIndex {
    /**
     * The array has one slot per constant at run time, indexed by ordinal.
     */
    public static final int[] $SwitchMap$yg$MessageMethod = new int[MethodToInvoke.values().length];

    static {
        // Each assignment is guarded by NoSuchFieldError, so a constant that is absent at run time
        // leaves its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$yg$MessageMethod[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
