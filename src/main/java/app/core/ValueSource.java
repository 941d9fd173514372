/*
 * Objenesis instantiator whose newInstance returns getValue(), letting it hand out a ready value
 * instead of constructing one.
 */
package app.core;

public interface ValueSource<T> extends org.objenesis.instantiator.ObjectInstantiator<T> {
    T getValue();

    @Override
    default T newInstance() {
        return getValue();
    }
}
