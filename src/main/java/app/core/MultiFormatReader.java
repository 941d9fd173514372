package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatReader implements PrimitiveFactory4 {

    public Map<DecodeHintType, ?> hints;
    public PrimitiveFactory4[] readers;

    /**
     * Decodes the image after resetting the hints to null.
     *
     * @param image The pixel data to decode
     * @return The contents of the image
     * @throws NotFoundException If no reader could decode the image
     */
    @Override
    public DataPacket getPrimitive(BinaryBitmap image) throws NotFoundException {
        setHints(null);
        return decodeInternal(image);
    }

    /**
     * Decodes the image using the provided hints.
     *
     * @param image The pixel data to decode
     * @param hints The hints to use, replacing the previous ones
     * @return The contents of the image
     * @throws NotFoundException If no reader could decode the image
     */
    @Override
    public DataPacket getPrimitiveWithConfig(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        setHints(hints);
        return decodeInternal(image);
    }

    /**
     * Decodes the image with the readers set up before; sets up default readers if there are none yet.
     *
     * @param image The pixel data to decode
     * @return The contents of the image
     * @throws NotFoundException If no reader could decode the image
     */
    public DataPacket decodeWithDefaults(BinaryBitmap image) throws NotFoundException {
        if (readers == null) {
            setHints(null);
        }
        return decodeInternal(image);
    }

    /**
     * Stores the hints and builds the list of readers they ask for.
     *
     * @param hints The set of hints to use for subsequent decoding
     */
    public void setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;

        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);

        Collection<BarcodeFormat> formats = hints == null ? null :
                (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);

        Collection<PrimitiveFactory4> readers = new ArrayList<>();

        if (formats != null) {

            boolean addOneDFormat =
                    formats.contains(BarcodeFormat.UPC_A) ||
                            formats.contains(BarcodeFormat.UPC_E) ||
                            formats.contains(BarcodeFormat.EAN_13) ||
                            formats.contains(BarcodeFormat.EAN_8) ||
                            formats.contains(BarcodeFormat.CODABAR) ||
                            formats.contains(BarcodeFormat.CODE_39) ||
                            formats.contains(BarcodeFormat.CODE_93) ||
                            formats.contains(BarcodeFormat.CODE_128) ||
                            formats.contains(BarcodeFormat.ITF) ||
                            formats.contains(BarcodeFormat.RSS_14) ||
                            formats.contains(BarcodeFormat.RSS_EXPANDED);
            // Put 1D readers upfront in "normal" mode
            if (addOneDFormat && !tryHarder) {
                readers.add(new MultiFormatBarcodeReader(hints));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new BarcodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new MultiPdf417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            // At end in "try harder" mode
            if (addOneDFormat && tryHarder) {
                readers.add(new MultiFormatBarcodeReader(hints));
            }
        }
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new MultiFormatBarcodeReader(hints));
            }

            readers.add(new BarcodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new MultiPdf417Reader());
            readers.add(new MaxiCodeReader());

            if (tryHarder) {
                readers.add(new MultiFormatBarcodeReader(hints));
            }
        }
        this.readers = readers.toArray(new PrimitiveFactory4[readers.size()]);
    }

    @Override
    public void reset() {
        if (readers != null) {
            for (PrimitiveFactory4 reader : readers) {
                reader.reset();
            }
        }
    }

    private DataPacket decodeInternal(BinaryBitmap image) throws NotFoundException {
        if (readers != null) {
            for (PrimitiveFactory4 reader : readers) {
                try {
                    return reader.getPrimitiveWithConfig(image, this.hints);
                } catch (DecodeException2 ignored) {
                }

            }
        }
        throw NotFoundException.Ys();
    }
}
