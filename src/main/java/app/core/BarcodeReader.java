package app.core;

import java.util.List;
import java.util.Map;

/**
 * Reads a QR code from an image: finds it by its finder patterns (or takes the image as the bare symbol
 * when {@link DecodeHintType#PURE_BARCODE} is given), samples its modules and decodes them.
 */
public class BarcodeReader implements PrimitiveFactory4 {

    public static final Point2[] NO_POINTS = new Point2[0];

    public final QrDecoder2 decoder = new QrDecoder2();

    public final QrDecoder2 getDecoder() {
        return decoder;
    }

    /**
     * Locates and decodes a QR code in an image.
     *
     * @return a String representing the content encoded by the QR code
     * @throws NotFoundException if a QR code cannot be found
     * @throws XwW if a QR code cannot be decoded
     * @throws PreallocatedException if error correction fails
     */
    @Override
    public DataPacket getPrimitive(BinaryBitmap image) throws NotFoundException, PreallocatedException, XwW, ChecksumException {
        return getPrimitiveWithConfig(image, null);
    }

    @Override
    public final DataPacket getPrimitiveWithConfig(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, PreallocatedException, XwW, ChecksumException {
        EncodedData decoderResult;
        Point2[] points;
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BinaryBitmapSource bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints);
            points = NO_POINTS;
        } else {
            Section detectorResult = new QrDecoder(image.getBlackMatrix()).decode(hints);
            decoderResult = decoder.decode(detectorResult.getHeader(), hints);
            points = detectorResult.getItems();
        }

        // If the code was mirrored: swap the bottom-left and the top-right points.
        if (decoderResult.getExtra() instanceof ArraySwapper) {
            ((ArraySwapper) decoderResult.getExtra()).swapFirstAndThird(points);
        }

        DataPacket result = new DataPacket(decoderResult.getText(), decoderResult.getData(), points, BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putExtra(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putExtra(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.isIndexed()) {
            result.putExtra(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getVersionIndex());
            result.putExtra(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getMaskIndex());
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it. This is a specialized method that works exceptionally fast in this special
     * case.
     */
    public static BinaryBitmapSource extractPureBits(BinaryBitmapSource image) throws NotFoundException {
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float moduleSize = moduleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        // Sanity check!
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }

        if (bottom - top != right - left) {
            // Special case, where bottom-right module wasn't black so we found something else in the last row
            // Assume it's a square, so use height as the width
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                // Abort if that would not make sense -- off image
                throw NotFoundException.getNotFoundInstance();
            }
        }

        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (matrixHeight != matrixWidth) {
            // Only possibly decode square regions
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;

        // But careful that this does not sample off the edge
        // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
        // This is positive by how much the inner x loop below would be too large
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            left -= nudgedTooFarRight;
        }
        // See logic above
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            top -= nudgedTooFarDown;
        }

        // Now just read off the bits
        BinaryBitmapSource bits = new BinaryBitmapSource(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /** The module size, from the diagonal run of dark modules from the top-left corner of the symbol. */
    public static float moduleSize(int[] leftTopBlack, BinaryBitmapSource image) throws NotFoundException {
        int height = image.getHeight();
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (x - leftTopBlack[0]) / 7.0f;
    }
}
