/*
 * Lookup table from SegmentMode ordinals to the fixed case numbers 1 to 10, used for switching on
 * the mode by number. The array is sized to the enum's constant count at run time, so any unlisted
 * constant maps to 0. Each assignment catches NoSuchFieldError, so a constant missing at run time
 * leaves its slot at 0 and the remaining assignments still run.
 */
package app.core;

public class ModeSwitchMap {
    public static final int[] segmentModeIndex = new int[SegmentMode.values().length];

    static {
        try {
            // The case number does not depend on the ordinal. For example,
            // segmentModeIndex[KANJI.ordinal()] is 4 wherever KANJI sits in the enum.
            segmentModeIndex[SegmentMode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.TERMINATOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.FNC1_FIRST_POSITION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.FNC1_SECOND_POSITION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.STRUCTURED_APPEND.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.ECI.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            segmentModeIndex[SegmentMode.HANZI.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}
