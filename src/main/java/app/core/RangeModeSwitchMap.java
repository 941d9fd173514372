/*
 * Maps each Proximity constant's ordinal to a fixed case number (IMMEDIATE 1, NEAR 2, FAR 3) for
 * use in switch statements; a constant missing at run time is skipped and its slot stays 0.
 */
package app.core;

public class RangeModeSwitchMap {
    public static final int[] $SwitchMap$app$core$Proximity;

    static {
        // Sized by the run-time values() length, so each ordinal has a slot.
        int[] iArr = new int[Proximity.values().length];
        $SwitchMap$app$core$Proximity = iArr;
        try {
            iArr[Proximity.IMMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$Proximity[Proximity.NEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$app$core$Proximity[Proximity.FAR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
