/*
 * Maps each OutputPrefixType ordinal to a case number for switch statements: LEGACY is 1, CRUNCHY
 * 2, TINK 3 and RAW 4, and any other constant stays 0.
 */
package app.core;

public class OutputPrefixSwitchMap {
    public static final int[] $SwitchMap$yg$KeyPrefixType = new int[OutputPrefixType.values().length];

    static {
        // Each assignment has its own guard, so a constant missing at run time leaves its slot at
        // 0 and the other slots still get filled.
        try {
            $SwitchMap$yg$KeyPrefixType[OutputPrefixType.LEGACY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$KeyPrefixType[OutputPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$KeyPrefixType[OutputPrefixType.TINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$KeyPrefixType[OutputPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
