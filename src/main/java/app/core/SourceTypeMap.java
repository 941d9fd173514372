/*
 * Maps NdefRecordKind ordinals to switch cases 1 and 2, with other kinds at 0. Each entry catches
 * NoSuchFieldError separately, which leaves that slot at 0.
 */
package app.core;

public class SourceTypeMap {
    public static final int[] $SwitchMap$yg$SourceType = new int[NdefRecordKind.values().length];

    static {
        try {
            $SwitchMap$yg$SourceType[NdefRecordKind.ANDROID_PACKAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$SourceType[NdefRecordKind.URI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
