package app.core;

/** An identifier that the cloud sends and takes as a plain string (see {@link ObjectTypeAdapter}). */
public final class IdentifierValue {
    public final String value;

    private IdentifierValue(String value) {
        this.value = value;
    }

    public static IdentifierValue fromString(String value) {
        return new IdentifierValue(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
