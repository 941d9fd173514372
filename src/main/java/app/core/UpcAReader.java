package app.core;

import java.util.Map;

/**
 * Reads UPC-A barcodes: reads them as EAN-13 (a UPC-A code is an EAN-13 code with a leading 0) and drops the 0.
 */
public final class UpcAReader extends UpcEanReader {

    public final UpcEanReader ean13Reader = new EanThirteenReader();

    @Override
    public DataPacket decodeRowWithStart(int rowNumber, BitRow row, int[] startGuardRange, Map<DecodeHintType, ?> hints)
            throws NotFoundException, PreallocatedException, ChecksumException {
        return maybeReturnResult(ean13Reader.decodeRowWithStart(rowNumber, row, startGuardRange, hints));
    }

    @Override
    public DataPacket decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, PreallocatedException, ChecksumException {
        return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, hints));
    }

    @Override
    public DataPacket getPrimitive(BinaryBitmap image) throws NotFoundException {
        return maybeReturnResult(ean13Reader.getPrimitive(image));
    }

    @Override
    public DataPacket getPrimitiveWithConfig(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        return maybeReturnResult(ean13Reader.getPrimitiveWithConfig(image, hints));
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    @Override
    public int decodeMiddle(BitRow row, int[] startRange, StringBuilder resultString) throws NotFoundException {
        return ean13Reader.decodeMiddle(row, startRange, resultString);
    }

    /** The EAN-13 result as UPC-A, if it starts with 0. */
    public static DataPacket maybeReturnResult(DataPacket result) throws NotFoundException {
        String text = result.getLabel();
        if (text.charAt(0) == '0') {
            DataPacket upcaResult = new DataPacket(text.substring(1), null, result.getSegments(), BarcodeFormat.UPC_A);
            if (result.getExtras() != null) {
                upcaResult.putAllExtras(result.getExtras());
            }
            return upcaResult;
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
