package app.core;

/**
 * Verifier of the mode numbers that SettingsMessage's enum field accepts. No caller names a mode; only the
 * default (0) is known here, other numbers read from the wire are unrecognized.
 */
public final class ModeVerifier implements Support {
    public static final Support INSTANCE = new ModeVerifier();

    public static Support getVerifier() {
        return INSTANCE;
    }

    @Override
    public boolean isSupported(int number) {
        return number == 0;
    }
}
