/*
 * Two int constants plus an array holding them in order, VALUE_ONE then VALUE_TWO, which gives {1,
 * 2}.
 */
package app.core;

public final class ModeConstants {
    public static final int VALUE_ONE;
    public static final int[] VALUES;
    public static final int VALUE_TWO;

    static {
        VALUE_TWO = 2;
        VALUE_ONE = 1;
        int i = VALUE_ONE;
        int i2 = VALUE_TWO;
        VALUES = new int[]{i, i2};
    }
}
