package app.core;

/**
 * A type argument: its variance and its type (both null for a star projection).
 */
public final class FieldSpec {
    public final Decorator variance;
    public final TypeInfo type;

    public FieldSpec(Decorator variance, TypeInfo type) {
        this.variance = variance;
        this.type = type;
    }
}
