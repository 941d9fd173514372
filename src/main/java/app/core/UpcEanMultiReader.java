/*
 * One-dimensional barcode reader that tries several UPC/EAN sub-readers on a row and returns the
 * first successful decode. The constructor picks readers from the POSSIBLE_FORMATS hint, or uses
 * EAN-13, EAN-8 and UPC-E when the hint names none of them. An EAN-13 result with a leading 0 is
 * reported as UPC-A when UPC-A is allowed.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class UpcEanMultiReader extends OneDReader {

    public final UpcEanReader[] readers;

    public UpcEanMultiReader(Map<DecodeHintType,?> hints) {
        @SuppressWarnings("unchecked")
        Collection<BarcodeFormat> possibleFormats =
                hints == null ? null :
                        (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<UpcEanReader> readers = new ArrayList<UpcEanReader>();
        // EAN-13 and UPC-A are exclusive here. If both are requested, only the EAN-13 reader is
        // added, and decodeRow turns matching EAN-13 results into UPC-A.
        if (possibleFormats != null) {
            if (possibleFormats.contains(BarcodeFormat.EAN_13)) {
                readers.add(new EanThirteenReader());
            } else if (possibleFormats.contains(BarcodeFormat.UPC_A)) {
                readers.add(new UpcAReader());
            }
            if (possibleFormats.contains(BarcodeFormat.EAN_8)) {
                readers.add(new EAN8Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.UPC_E)) {
                readers.add(new UpcEReader());
            }
        }
        // With no hints, or hints naming none of the four formats, the default set is used. It has
        // no UPC-A reader.
        if (readers.isEmpty()) {
            readers.add(new EanThirteenReader());
            readers.add(new EAN8Reader());
            readers.add(new UpcEReader());
        }
        this.readers = readers.toArray(new UpcEanReader[readers.size()]);
    }

    @Override
    public DataPacket decodeRow(int rowNumber, BitRow row, Map<DecodeHintType,?> hints)
            throws NotFoundException {

        // The start guard is found once and passed to every reader, so the readers do not each
        // search for it again.
        int[] startGuardPatterns = UpcEanReader.findStartGuard(row);
        for (UpcEanReader reader : readers) {
            DataPacket result;
            try {
                result = reader.decodeRowWithStart(rowNumber, row, startGuardPatterns, hints);
            } catch (DecodeException2 ignored) {
                continue;
            }

            // Example: EAN-13 label 0012345678905 starts with 0. With no hints it becomes UPC-A
            // 012345678905, keeping its data, segments and extras.
            boolean ean13MayBeUPCA =
                    result.getFormat() == BarcodeFormat.EAN_13 &&
                            result.getLabel().charAt(0) == '0';

            @SuppressWarnings("unchecked")
            Collection<BarcodeFormat> possibleFormats =
                    hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
            boolean canReturnUPCA = possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A);

            if (ean13MayBeUPCA && canReturnUPCA) {
                DataPacket tmpResult = result;
                result = new DataPacket(tmpResult.getLabel().substring(1),
                        tmpResult.getData(),
                        tmpResult.getSegments(),
                        BarcodeFormat.UPC_A);
                result.putAllExtras(tmpResult.getExtras());
            }
            return result;
        }

        // Reached only when every reader has failed.
        throw NotFoundException.getInstance();
    }

    @Override
    public void reset() {
        // Resets each sub-reader so that no state carries over to the next decode.
        for (UpcEanReader reader : readers) {
            reader.reset();
        }
    }
}
