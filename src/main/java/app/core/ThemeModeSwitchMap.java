/*
 * Maps each SwitchThemeMode ordinal to a case number (DARKER 1, LIGHTER 2, NO_PREFERENCE 3), so a
 * switch can rely on fixed numbers. Any unlisted constant stays at 0.
 */
package app.core;

public class ThemeModeSwitchMap {
    public static final int[] $SwitchMap$app$core$SwitchThemeMode = new int[SwitchThemeMode.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at runtime throws
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            $SwitchMap$app$core$SwitchThemeMode[SwitchThemeMode.DARKER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$core$SwitchThemeMode[SwitchThemeMode.LIGHTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$core$SwitchThemeMode[SwitchThemeMode.NO_PREFERENCE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
