/*
 * Holder that may or may not carry a value. absent returns one shared instance cast to any T, and
 * of refuses null before wrapping the value.
 */
package app.core;

import java.io.Serializable;

public abstract class OptionalValue2<T> implements Serializable {
    public static <T> OptionalValue2<T> absent() {
        return (OptionalValue2<T>) Absent.INSTANCE;
    }

    public abstract T getValue();

    public abstract boolean isPresent();

    public static <T> OptionalValue2<T> of(T reference) {
        return new PresentOptional<>(NullChecker.requireNonNull(reference));
    }
}
