/*
 * Defines step constants 1 to 7, mode and type constants 1 and 2, arrays listing each group, and
 * aliases that repeat the step values and the first mode under other names.
 */
package app.core;

public final class QrConstants {
    public static final int STEP_FOUR;
    public static final int STEP_ONE;
    public static final int STEP_SIX;
    public static final int MODE_ONE;
    public static final int STEP_FIVE;
    public static final int STEP_THREE;
    public static final int STEP_TWO;
    public static final int TYPE_ONE;
    public static final int STEP_SEVEN;
    public static final int MODE_TWO;
    public static final int TYPE_TWO;
    public static final int[] STEPS;
    public static final int[] MODES;
    public static final int[] TYPES;

    static {
        // The aliases further down are declared after this block, so textual initialisation order
        // gives them these values rather than 0.
        STEP_FOUR = 4;
        STEP_ONE = 1;
        STEP_SIX = 6;
        MODE_ONE = 1;
        STEP_FIVE = 5;
        STEP_THREE = 3;
        STEP_TWO = 2;
        TYPE_ONE = 1;
        STEP_SEVEN = 7;
        MODE_TWO = 2;
        TYPE_TWO = 2;
        STEPS = new int[]{1, 2, 3, 4, 5, 6, 7};
        MODES = new int[]{1, 2};
        TYPES = new int[]{1, 2};
    }

    // The names under which the message runtime's switch tables read the steps and the first mode.
    public static final int TYPE_FIRST = STEP_ONE;
    public static final int TYPE_SECOND = STEP_TWO;
    public static final int TYPE_THIRD = STEP_THREE;
    public static final int TYPE_FOURTH = STEP_FOUR;
    public static final int TYPE_FIFTH = STEP_FIVE;
    public static final int TYPE_SIXTH = STEP_SIX;
    public static final int TYPE_SEVENTH = STEP_SEVEN;
    public static final int PROTO2 = MODE_ONE;

    public static int[] getSupportedValues() {
        // Same result as steps(): a fresh copy of STEPS.
        return steps();
    }

    public static int[] steps() {
        // clone gives each caller its own array, so changing the returned array leaves STEPS
        // intact.
        return STEPS.clone();
    }
}
