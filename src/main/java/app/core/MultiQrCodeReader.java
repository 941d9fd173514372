/*
 * Finds every QR code in a binary image and decodes each one separately, then merges
 * structured-append pieces into one result. decodeWithHints finds the code regions with
 * MultiBarcodeReader and decodes each region through the inherited decoder. It attaches byte
 * segments, the error-correction level and structured-append metadata, and it drops any region
 * whose decoding throws DecodeException2. processStructuredAppend then sorts the tagged pieces
 * with SequenceComparator and joins their text, raw bytes and byte segments into one DataPacket,
 * leaving untagged results as they were.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode multiple QR Codes in an image.
 */
public final class MultiQrCodeReader extends BarcodeReader implements MultiCodeReader {

    /**
     * A shared empty array returned when nothing decodes, so callers get an empty array and never
     * null.
     */
    public static final DataPacket[] EMPTY_RESULTS = new DataPacket[0];
    /**
     * An empty point array for the merged structured-append result, which has no single location
     * in the image.
     */
    public static final Point2[] items = new Point2[0];

    @Override
    public DataPacket[] decode(BinaryBitmap image) throws NotFoundException {
        // Decoding without hints is the same as passing null hints.
        return decodeWithHints(image, null);
    }

    @Override
    public DataPacket[] decodeWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<DataPacket> results = new ArrayList<>();
        // getBlackMatrix supplies the binarised image the detector searches.
        MultiBarcodeReader decoder = new MultiBarcodeReader(image.getBlackMatrix());
        Section[] codes = decoder.decodeMultiple(hints);
        for (Section code : codes) {
            try {
                EncodedData decoderResult = getDecoder().decode(code.getHeader(), hints);
                Point2[] points = code.getItems();
                // Swap the first and third result points where the decoder result asks for it.
                if (decoderResult.getExtra() instanceof ArraySwapper) {
                    ((ArraySwapper) decoderResult.getExtra()).swapFirstAndThird(points);
                }
                DataPacket result = new DataPacket(decoderResult.getText(),
                        decoderResult.getData(), points, BarcodeFormat.QR_CODE);
                List<byte[]> byteSegments = decoderResult.getByteSegments();
                if (byteSegments != null) {
                    result.putExtra(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
                }
                String ecLevel = decoderResult.getEcLevel();
                if (ecLevel != null) {
                    result.putExtra(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
                }
                // Sequence and parity are stored only for indexed codes. The sequence key is what
                // processStructuredAppend later looks for.
                if (decoderResult.isIndexed()) {
                    result.putExtra(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                            decoderResult.getVersionIndex());
                    result.putExtra(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                            decoderResult.getMaskIndex());
                }
                results.add(result);
            } catch (DecodeException2 re) {
                // ignore and continue
            }
        }
        // An image with no decodable region returns the shared empty array.
        if (results.isEmpty()) {
            return EMPTY_RESULTS;
        } else {
            // Only non-empty lists pass through structured-append merging.
            results = processStructuredAppend(results);
            return results.toArray(new DataPacket[results.size()]);
        }
    }

    /**
     * Returns the same list when no result carries a sequence. Otherwise it returns the untagged
     * results in their original order, followed by one merged result at the end.
     */
    public static List<DataPacket> processStructuredAppend(List<DataPacket> results) {
        boolean hasSA = false;

        // first, check, if there is at least one SA result in the list
        for (DataPacket result : results) {
            if (result.getExtras().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
                hasSA = true;
                break;
            }
        }
        if (!hasSA) {
            return results;
        }

        // it is, second, split the lists and built a new result list
        List<DataPacket> newResults = new ArrayList<>();
        List<DataPacket> saResults = new ArrayList<>();
        for (DataPacket result : results) {
            if (result.getExtras().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
                saResults.add(result);
            } else {
                newResults.add(result);
            }
        }
        // sort and concatenate the SA list items
        Collections.sort(saResults, new SequenceComparator());
        StringBuilder concatedText = new StringBuilder();
        // A first pass adds up the sizes: pieces with 10 and 14 raw bytes give a 24-byte array,
        // which the second pass fills in the same sorted order.
        int rawBytesLen = 0;
        int byteSegmentLength = 0;
        for (DataPacket saResult : saResults) {
            concatedText.append(saResult.getLabel());
            rawBytesLen += saResult.getData().length;
            if (saResult.getExtras().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
                @SuppressWarnings("unchecked")
                Iterable<byte[]> byteSegments =
                        (Iterable<byte[]>) saResult.getExtras().get(ResultMetadataType.BYTE_SEGMENTS);
                for (byte[] segment : byteSegments) {
                    byteSegmentLength += segment.length;
                }
            }
        }
        // Both arrays are sized exactly from the first pass, so the copy loop fills them with no
        // spare or missing bytes.
        byte[] newRawBytes = new byte[rawBytesLen];
        byte[] newByteSegment = new byte[byteSegmentLength];
        int newRawBytesIndex = 0;
        int byteSegmentIndex = 0;
        for (DataPacket saResult : saResults) {
            System.arraycopy(saResult.getData(), 0, newRawBytes, newRawBytesIndex, saResult.getData().length);
            newRawBytesIndex += saResult.getData().length;
            if (saResult.getExtras()
                    .containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
                @SuppressWarnings("unchecked")
                Iterable<byte[]> byteSegments =
                        (Iterable<byte[]>) saResult.getExtras().get(ResultMetadataType.BYTE_SEGMENTS);
                for (byte[] segment : byteSegments) {
                    System.arraycopy(segment, 0, newByteSegment, byteSegmentIndex, segment.length);
                    byteSegmentIndex += segment.length;
                }
            }
        }
        DataPacket newResult =
                new DataPacket(concatedText.toString(), newRawBytes, items,
                        BarcodeFormat.QR_CODE);
        // Byte segments are attached only when the pieces' segments add up to more than zero
        // bytes. All segments are joined into one array, held in a single-element list.
        if (byteSegmentLength > 0) {
            Collection<byte[]> byteSegmentList = new ArrayList<>();
            byteSegmentList.add(newByteSegment);
            newResult.putExtra(ResultMetadataType.BYTE_SEGMENTS, byteSegmentList);
        }
        newResults.add(newResult);
        return newResults;
    }

}
