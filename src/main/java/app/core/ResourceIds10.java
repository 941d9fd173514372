/*
 * Holds nine integer resource identifiers as constants. Two are assigned at their declaration and
 * so are compile-time constants inlined into callers. The other seven are assigned once in the
 * static initializer when the class is initialized, so callers read them from this class at run
 * time.
 */
package app.core;

public final class ResourceIds10 {
    public static final int resIdEight;
    public static final int resIdFive;
    public static final int resIdFour = 2131689701;
    public static final int resIdNine;
    public static final int resIdOne;
    public static final int resIdSeven = 2131689557;
    public static final int resIdSix;
    public static final int resIdThree;
    public static final int resIdTwo;

    static {
        resIdEight = 2131689697;
        resIdFive = 2131689700;
        resIdNine = 2131689696;
        resIdOne = 2131689699;
        resIdSix = 2131689698;
        resIdThree = 2131689558;
        resIdTwo = 2131689556;
    }
}
