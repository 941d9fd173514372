/*
 * Switch lookup table for CornerPosition ordinals: TOP_START 1, TOP_END 2, BOTTOM_START 3,
 * BOTTOM_END 4. Each assignment is guarded so a missing constant leaves 0.
 */
package app.core;

public class PositionSwitchMap {
    public static final int[] $SwitchMap$app$core$CornerPosition = new int[CornerPosition.values().length];

    static {
        try {
            $SwitchMap$app$core$CornerPosition[CornerPosition.TOP_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$CornerPosition[CornerPosition.TOP_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$CornerPosition[CornerPosition.BOTTOM_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$CornerPosition[CornerPosition.BOTTOM_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
