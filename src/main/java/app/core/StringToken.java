package app.core;

/** A token that is sent and taken as a plain string (see {@link StringTokenSerializer}). */
public final class StringToken {
    public final String value;

    private StringToken(String value) {
        this.value = value;
    }

    public static StringToken fromString(String value) {
        return new StringToken(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
