package app.core;

/**
 * Hears the state changes of the decoder's worker ({@link BarcodeDecoder}); the answer tells, for a decoded
 * frame, whether its result is to be handed on.
 */
public interface DecoderStateListener {
    boolean onStateChanged(State state);
}
