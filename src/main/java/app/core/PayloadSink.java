/*
 * Listener bound to one connection, characteristic, payload and error callback. Incoming bytes go
 * to the connection's static delivery routine together with the stored values, and a result error
 * goes straight to the callback.
 */
package app.core;

public class PayloadSink implements MessageListener {
    public final Callback6 errorSink;
    public final Object payload;
    public final CharacteristicSpec target;
    public final BleConnection transport;

    public PayloadSink(BleConnection bleConnection, CharacteristicSpec characteristicSpec, Object obj, Callback6 callback5) {
        this.transport = bleConnection;
        this.target = characteristicSpec;
        this.payload = obj;
        this.errorSink = callback5;
    }

    @Override
    public void onBytes(byte[] bArr) {
        // The stored error callback also goes to deliverBytes, so failures during delivery reach
        // the same sink as onResult.
        BleConnection.deliverBytes(this.transport, this.target, bArr, this.payload, this.errorSink);
    }

    @Override
    public void onResult(GeneralException errorInfo) {
        this.errorSink.onError(errorInfo);
    }
}
