package app.core;

/** Which way a theme's color moves when it must differ from another: darker, lighter, or either. */
public enum SwitchThemeMode {
    DARKER,
    LIGHTER,
    NO_PREFERENCE
}
