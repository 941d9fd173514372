/*
 * Precomputes tables that map the ordinals of PointFormat, CurveType and HashAlgorithm to case
 * numbers 1 to 3 for switch statements; constants not listed keep 0.
 */
package app.core;

public class EnumOrdinalMaps {
    /**
     * Sizing by values().length makes every ordinal a valid index, including constants that are
     * not listed.
     */
    public static final int[] $SwitchMap$yg$PointFormat = new int[PointFormat.values().length];
    public static final int[] $SwitchMap$yg$NistCurve;
    public static final int[] $SwitchMap$yg$HashAlgorithm;

    static {
        // Each store has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only its own slot at 0, and the rest are still filled.
        try {
            $SwitchMap$yg$PointFormat[PointFormat.UNCOMPRESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$PointFormat[PointFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$PointFormat[PointFormat.COMPRESSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$yg$NistCurve = new int[CurveType.values().length];
        try {
            $SwitchMap$yg$NistCurve[CurveType.NIST_P256.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$NistCurve[CurveType.NIST_P384.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$NistCurve[CurveType.NIST_P521.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$yg$HashAlgorithm = new int[HashAlgorithm.values().length];
        try {
            $SwitchMap$yg$HashAlgorithm[HashAlgorithm.SHA1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$HashAlgorithm[HashAlgorithm.SHA256.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$HashAlgorithm[HashAlgorithm.SHA512.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
