package app.core;

import java.util.Map;

/** Reads every barcode that an image holds. */
public interface MultiCodeReader {
    DataPacket[] decode(BinaryBitmap image) throws NotFoundException;

    DataPacket[] decodeWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException;
}
