package app.core;

/**
 * Verifier of the numbers of enum fields whose enums are not known here: every number is kept as it is read.
 */
public final class EnumVerifiers implements Support {
    public static final Support INSTANCE = new EnumVerifiers();

    private EnumVerifiers() {
    }

    public static Support verifier() {
        return INSTANCE;
    }

    @Override
    public boolean isSupported(int number) {
        return true;
    }
}
