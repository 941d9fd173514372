/*
 * Maps each listed MethodToInvoke constant's ordinal to a fixed case number from 1 to 8. This
 * gives switch statements a lookup that does not depend on the enum's declaration order.
 */
package app.core;

public class MethodSwitchMap2 {
    /**
     * Sized by the enum's constant count at run time. Slots for constants that are not listed
     * below stay 0.
     */
    public static final int[] switchMap = new int[MethodToInvoke.values().length];

    static {
        try {
            // Each assignment is guarded on its own. A constant missing at run time then raises
            // NoSuchFieldError only for its own entry, and the rest of the table is still filled.
            switchMap[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            switchMap[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            switchMap[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            switchMap[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            switchMap[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            switchMap[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            switchMap[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
    }
}
