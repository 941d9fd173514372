package app.core;

/**
 * The delivery tier that a logged event is sent with, a value of an enumerated message field; events start
 * with the default tier.
 */
public enum Callback3 implements Fragment2 {
    DEFAULT(0);

    /** Accepts the numbers of the known tiers. */
    public static final Support VERIFIER = new Support() {
        @Override
        public boolean isSupported(int number) {
            return forNumber(number) != null;
        }
    };

    public final int number;

    Callback3(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /** The tier of {@code number}, or null if it is not known. */
    public static Callback3 forNumber(int number) {
        for (Callback3 tier : values()) {
            if (tier.number == number) {
                return tier;
            }
        }
        return null;
    }

    public static Support verifier() {
        return VERIFIER;
    }

    /** The same as {@link #verifier()}. */
    public static Support defaultValue() {
        return VERIFIER;
    }
}
