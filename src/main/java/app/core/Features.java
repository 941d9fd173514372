package app.core;

/**
 * Whether the optional features are switched on; off unless set.
 */
public final class Features {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
