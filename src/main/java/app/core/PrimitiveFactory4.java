package app.core;

import java.util.Map;

/** Reads a barcode from an image. */
public interface PrimitiveFactory4 {
    DataPacket getPrimitive(BinaryBitmap image) throws DecodeException2;

    DataPacket getPrimitiveWithConfig(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws DecodeException2;

    /** Clears any state kept between reads. */
    void reset();
}
