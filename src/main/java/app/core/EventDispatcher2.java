package app.core;

/** Writes the value of one beacon setting in its own way (instead of one plain characteristic write). */
public interface EventDispatcher2<T> {

    void dispatch(BleConnection connection, CharacteristicSpec<T> characteristic, T value, Completion completion);

    default void write(BleConnection connection, CharacteristicSpec<T> characteristic, T value, Completion completion) {
        dispatch(connection, characteristic, value, completion);
    }
}
