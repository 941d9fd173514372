package app.core;

public final class SensorRegistrar implements ResponseHandler5<NdefMessageHolder> {
    @Override
    public void handle(BleConnection connection, CharacteristicSpec<NdefMessageHolder> characteristic, Callback6<NdefMessageHolder> resultCallback) {
        ChunkedEncoder callback = new ChunkedEncoder(this, resultCallback);
        for (Holder3 operationSpec : new Holder3[]{TypeCodes.CODE_192, TypeCodes.CODE_193, TypeCodes.CODE_194, TypeCodes.CODE_195}) {
            connection.scheduleOperation(operationSpec, callback);
        }
    }
}
