package app.core;

import java.util.Map;

/** Renders a barcode of a format, holding the given text, into a bit matrix of at least the given size. */
public interface Writer2 {
    BinaryBitmapSource encode(String contents, BarcodeFormat format, int width, int height)
            throws ValidationException;

    /** Renders the barcode with hints (see {@link EncodeHint}); a writer overrides this or the other form. */
    default BinaryBitmapSource encode(String contents, BarcodeFormat format, int width, int height,
                                      Map<EncodeHint, ?> hints) throws ValidationException {
        return encodeWithHints(contents, format, width, height, hints);
    }

    default BinaryBitmapSource encodeWithHints(String contents, BarcodeFormat format, int width, int height,
                                               Map<EncodeHint, ?> hints) throws ValidationException {
        return encode(contents, format, width, height, hints);
    }
}
