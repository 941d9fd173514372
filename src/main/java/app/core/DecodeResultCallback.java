package app.core;

/**
 * Receives each barcode that the decoder's worker ({@link BarcodeDecoder}) reads from a frame.
 */
public interface DecodeResultCallback {
    void onDecoded(DataPacket result);
}
