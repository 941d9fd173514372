/*
 * Maps each ColorChannel ordinal to a case number for switch statements: RED 1, GREEN 2, BLUE 3.
 * Any other constant keeps 0.
 */
package app.core;

public class ColorSwitchMap {
    public static final int[] $SwitchMap$app$core$ColorChannel = new int[ColorChannel.values().length];

    static {
        // Each assignment catches NoSuchFieldError, so a constant missing at run time leaves its
        // slot at 0 instead of failing class setup.
        try {
            $SwitchMap$app$core$ColorChannel[ColorChannel.RED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ColorChannel[ColorChannel.GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ColorChannel[ColorChannel.BLUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
