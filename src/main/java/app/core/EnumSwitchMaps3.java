/*
 * Lookup tables that turn CurveType and PointFormat constants into fixed case numbers 1 to 3,
 * indexed by each constant's ordinal, for switch statements over those enums.
 */
package app.core;

public class EnumSwitchMaps3 {
    /**
     * Sized from values().length so each ordinal has a slot; a constant not set below keeps 0,
     * which matches no numbered case.
     */
    public static final int[] $SwitchMap$app$core$CurveType = new int[CurveType.values().length];
    public static final int[] $SwitchMap$app$core$PointFormat;

    static {
        // Each assignment is wrapped so that a NoSuchFieldError, raised when the named constant is
        // absent from the enum at run time, leaves that slot at 0 instead of failing class
        // loading.
        try {
            $SwitchMap$app$core$CurveType[CurveType.NIST_P256.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$CurveType[CurveType.NIST_P384.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$CurveType[CurveType.NIST_P521.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$PointFormat = new int[PointFormat.values().length];
        try {
            $SwitchMap$app$core$PointFormat[PointFormat.UNCOMPRESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$PointFormat[PointFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$PointFormat[PointFormat.COMPRESSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
