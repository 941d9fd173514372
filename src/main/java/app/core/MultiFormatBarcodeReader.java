/*
 * Combines several one-dimensional barcode readers and tries them in order on each row. The
 * constructor adds a reader only for formats listed in the POSSIBLE_FORMATS hint. It falls back to
 * a full set when that hint is absent or lists none of the handled formats. decodeRow returns the
 * first successful result, and reset is forwarded to every reader.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader extends OneDReader {
    public final OneDReader[] readers;

    public MultiFormatBarcodeReader(Map<DecodeHintType, ?> map) {
        Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        // The check-digit flag is true whenever the ASSUME_CODE_39_CHECK_DIGIT key maps to any
        // non-null value.
        boolean useCode39CheckDigit = (map == null || map.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) == null) ? false : true;
        Collection arrayList = new ArrayList<>();
        if (collection != null) {
            // Any one of the four UPC/EAN formats adds a single UpcEanMultiReader, which receives
            // the whole hint map.
            if (collection.contains(BarcodeFormat.EAN_13) || collection.contains(BarcodeFormat.UPC_A) || collection.contains(BarcodeFormat.EAN_8) || collection.contains(BarcodeFormat.UPC_E)) {
                arrayList.add(new UpcEanMultiReader(map));
            }
            if (collection.contains(BarcodeFormat.CODE_39)) {
                arrayList.add(new Code39Reader(useCode39CheckDigit));
            }
            if (collection.contains(BarcodeFormat.CODE_93)) {
                arrayList.add(new Code93Reader());
            }
            if (collection.contains(BarcodeFormat.CODE_128)) {
                arrayList.add(new Code128Reader());
            }
            if (collection.contains(BarcodeFormat.ITF)) {
                arrayList.add(new ITFReader());
            }
            if (collection.contains(BarcodeFormat.CODABAR)) {
                arrayList.add(new CodaBarReader());
            }
            if (collection.contains(BarcodeFormat.RSS_14)) {
                arrayList.add(new RSS14Reader());
            }
            if (collection.contains(BarcodeFormat.RSS_EXPANDED)) {
                arrayList.add(new RSSExpandedReader());
            }
        }
        // The list is empty when there is no hint map, no format list, or only formats that none
        // of these readers handle.
        if (arrayList.isEmpty()) {
            arrayList.add(new UpcEanMultiReader(map));
            // In the fallback, Code39Reader is built without the check-digit flag, and Codabar
            // comes second rather than after ITF.
            arrayList.add(new Code39Reader());
            arrayList.add(new CodaBarReader());
            arrayList.add(new Code93Reader());
            arrayList.add(new Code128Reader());
            arrayList.add(new ITFReader());
            arrayList.add(new RSS14Reader());
            arrayList.add(new RSSExpandedReader());
        }
        this.readers = (OneDReader[]) arrayList.toArray(new OneDReader[arrayList.size()]);
    }

    @Override
    public DataPacket decodeRow(int i, BitRow bitRow, Map<DecodeHintType, ?> map) throws NotFoundException {
        OneDReader[] readerArray = this.readers;
        int length = readerArray.length;
        // Readers are tried in list order, so an earlier reader wins when several could decode the
        // same row.
        for (int index = 0; index < length; index++) {
            try {
                // A DecodeException2 from one reader moves on to the next reader; any other
                // exception propagates to the caller.
                return readerArray[index].decodeRow(i, bitRow, map);
            } catch (DecodeException2 e) {
                // try the next reader
            }
        }
        // Reached only after every reader has thrown DecodeException2.
        throw NotFoundException.getInstance();
    }

    @Override
    public void reset() {
        for (OneDReader reader : this.readers) {
            reader.reset();
        }
    }
}
