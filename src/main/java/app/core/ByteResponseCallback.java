/*
 * Turns raw byte responses into a typed callback. onBytes runs the spec's parser and passes the
 * result to onSuccess, and onResult forwards errors unchanged.
 */
package app.core;

public class ByteResponseCallback implements MessageListener {
    public final Callback6 callback;
    public final BleConnection protocol;
    public final CharacteristicSpec codec;

    public ByteResponseCallback(BleConnection connection, CharacteristicSpec spec, Callback6 callback) {
        this.protocol = connection;
        this.codec = spec;
        this.callback = callback;
    }

    @Override
    public void onBytes(byte[] bytes) {
        try {
            Object parsed = this.codec.parser.parse(bytes);
            this.callback.onSuccess(parsed);
        } catch (Exception e) {
            this.callback.onError(new GeneralException(e));
        }
    }

    @Override
    public void onResult(GeneralException error) {
        this.callback.onError(error);
    }
}
