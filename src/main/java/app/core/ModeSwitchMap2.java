/*
 * Table from ConditionalMode ordinal to a case number: MOTION_ONLY maps to 1, OFF maps to 2, and
 * every other ordinal stays 0.
 */
package app.core;

public class ModeSwitchMap2 {
    public static final int[] $SwitchMap$yg$TrackingMode = new int[ConditionalMode.values().length];

    static {
        try {
            // If that constant is missing from the enum at run time, the NoSuchFieldError is
            // swallowed and its slot stays 0.
            $SwitchMap$yg$TrackingMode[ConditionalMode.MOTION_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$yg$TrackingMode[ConditionalMode.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
