package app.core;

/**
 * Adapts a byte-valued result to the boolean delegate of a BitFlagWriter.
 */
public class ByteCallbackAdapter implements Callback6<Byte> {

    public final BitFlagWriter delegate;

    public ByteCallbackAdapter(BitFlagWriter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onValue(Byte result) {
        // The received byte is ignored. Success reports the writer's own enabled value instead.
        delegate.delegate.onValue(delegate.enabled);
    }

    @Override
    public void onError(GeneralException error) {
        delegate.delegate.onError(error);
    }
}
