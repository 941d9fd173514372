package app.core;

public interface ResponseHandler5<T> {

    void handle(BleConnection connection, CharacteristicSpec<T> characteristic, Callback6<T> callback);

}
