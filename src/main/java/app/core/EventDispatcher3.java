/*
 * Single-method contract that hands a T value, a CharacteristicSpec of the same T and a
 * TransportListener to an implementation.
 */
package app.core;

public interface EventDispatcher3<T> {
    void dispatch(T t, CharacteristicSpec<T> characteristicSpec, TransportListener transportListener);
}
