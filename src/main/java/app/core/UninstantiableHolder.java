/*
 * Every member, including the static defaultInstance and the Object overrides, throws
 * NoSuchMethodError, so no method here returns normally.
 */
package app.core;

public final class UninstantiableHolder extends ObjectBase {
    public static Descriptor defaultInstance() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int hashCode() {
        throw new NoSuchMethodError();
    }
    @Override
    public final boolean equals(Object obj) {
        throw new NoSuchMethodError();
    }
    @Override
    public final String toString() {
        throw new NoSuchMethodError();
    }
}
