package app.core;

public class MethodTypeSwitchMap2 {
    public static final int[] $SwitchMap$yg$MethodType = new int[MethodType.values().length];

    static {
        try {
            $SwitchMap$yg$MethodType[MethodType.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodType[MethodType.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodType[MethodType.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodType[MethodType.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodType[MethodType.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodType[MethodType.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodType[MethodType.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MethodType[MethodType.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
