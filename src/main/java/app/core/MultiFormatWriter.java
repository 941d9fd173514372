package app.core;

import java.util.Map;

/**
 * Renders a barcode of any format that has a writer here, by handing it to that format's writer.
 */
public final class MultiFormatWriter implements Writer2 {

    @Override
    public BinaryBitmapSource encode(String contents, BarcodeFormat format, int width, int height)
            throws ValidationException {
        return encodeHinted(contents, format, width, height, null);
    }

    @Override
    public BinaryBitmapSource encodeWithHints(String contents, BarcodeFormat format, int width, int height,
                                              Map<EncodeHint, ?> hints) throws ValidationException {
        return encodeHinted(contents, format, width, height, hints);
    }

    public BinaryBitmapSource encodeDefault(String contents, BarcodeFormat format, int width, int height)
            throws ValidationException {
        return encodeHinted(contents, format, width, height, null);
    }

    public BinaryBitmapSource encodeHinted(String contents, BarcodeFormat format, int width, int height,
                                           Map<EncodeHint, ?> hints) throws ValidationException {
        Writer2 writer;
        switch (format) {
            case QR_CODE:
                writer = new QrCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ItfBarcodeWriter();
                break;
            case UPC_E:
                writer = new UpcEReader2();
                break;
            default:
                throw new IllegalArgumentException(String.valueOf(format));
        }
        return writer.encode(contents, format, width, height, hints);
    }
}
