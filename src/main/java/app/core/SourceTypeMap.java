package app.core;

public class SourceTypeMap {
    public static final int[] $SwitchMap$yg$SourceType = new int[SourceType.values().length];

    static {
        try {
            $SwitchMap$yg$SourceType[SourceType.ANDROID_PACKAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$SourceType[SourceType.URI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
