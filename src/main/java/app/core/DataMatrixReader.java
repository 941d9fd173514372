package app.core;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements PrimitiveFactory4 {

    public static final Point2[] NO_POINTS = new Point2[0];

    public final QrMatrixEncoder decoder = new QrMatrixEncoder();

    /**
     * Locates and decodes a Data Matrix code in an image.
     *
     * @return a {@link DataPacket} encapsulating the result of decoding a Data Matrix Code
     * @throws NotFoundException   if a Data Matrix Code cannot be found
     * @throws PreallocatedException        if a Data Matrix Code cannot be decoded
     */
    @Override
    public DataPacket getPrimitive(BinaryBitmap image) 
            throws NotFoundException, PreallocatedException, ChecksumException {
        return getPrimitiveWithConfig(image, null);
    }

    @Override
    public DataPacket getPrimitiveWithConfig(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, PreallocatedException, ChecksumException {

        EncodedData DataBlock;
        Point2[] points;
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BinaryBitmapSource bits = extractPureBits(image.getBlackMatrix());
            DataBlock = decoder.encodeMatrix(bits);
            points = NO_POINTS;
        } else {
            Section detectorResult = new DataMatrixDetector(image.getBlackMatrix()).detect();
            DataBlock = decoder.encodeMatrix(detectorResult.getHeader());
            points = detectorResult.getItems();
        }

        DataPacket result = new DataPacket(
                DataBlock.getText(),
                DataBlock.getData(),
                points,
                BarcodeFormat.DATA_MATRIX);

        List<byte[]> byteSegments = DataBlock.getByteSegments();
        if (byteSegments != null) {
            result.putExtra(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = DataBlock.getEcLevel();
        if (ecLevel != null) {
            result.putExtra(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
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
            throw NotFoundException.create();
        }

        int moduleSize = moduleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.create();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = moduleSize / 2;
        top += nudge;
        left += nudge;

        // Now just read off the bits
        BinaryBitmapSource bits = new BinaryBitmapSource(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    public static int moduleSize(int[] leftTopBlack, BinaryBitmapSource image) throws NotFoundException {
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        while (x < width && image.get(x, y)) {
            x++;
        }
        if (x == width) {
            throw NotFoundException.create();
        }

        int moduleSize = x - leftTopBlack[0];
        if (moduleSize == 0) {
            throw NotFoundException.create();
        }
        return moduleSize;
    }
}
