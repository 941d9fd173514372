/*
 * Builds a lookup from QrConstants type values to small indexes 1 to 7, used where each type needs
 * a fixed number.
 */
package app.core;

public final class StateIndexes {
    /**
     * Sized by the count of supported values. Entries not assigned below stay 0.
     */
    public static final int[] INDEXES = new int[QrConstants.getSupportedValues().length];

    static {
        try {
            // Each constant is used minus 1, so it must lie between 1 and the array length. For
            // example, if TYPE_FIRST is 4, INDEXES[3] becomes 1. A missing constant is skipped
            // through NoSuchFieldError and its entry stays 0.
            INDEXES[QrConstants.TYPE_FIRST - 1] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            INDEXES[QrConstants.TYPE_SECOND - 1] = 2;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            INDEXES[QrConstants.TYPE_THIRD - 1] = 3;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            INDEXES[QrConstants.TYPE_FOURTH - 1] = 4;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            INDEXES[QrConstants.TYPE_FIFTH - 1] = 5;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            INDEXES[QrConstants.TYPE_SIXTH - 1] = 6;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            INDEXES[QrConstants.TYPE_SEVENTH - 1] = 7;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
