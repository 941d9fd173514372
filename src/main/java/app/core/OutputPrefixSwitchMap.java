package app.core;

public class OutputPrefixSwitchMap {
    public static final int[] $SwitchMap$yg$KeyPrefixType = new int[KeyPrefixType.values().length];

    static {
        try {
            $SwitchMap$yg$KeyPrefixType[KeyPrefixType.LEGACY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$KeyPrefixType[KeyPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$KeyPrefixType[KeyPrefixType.TINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$KeyPrefixType[KeyPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
