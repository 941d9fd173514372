/*
 * Decodes a two-digit UPC/EAN extension from one scanned row and wraps it as a DataPacket tagged
 * UPC_EAN_EXTENSION. decodeRow clears the reused result buffer and lets decodeDigits read both
 * digits, starting where the supplied start range ends. It then places two points on row n: the
 * midpoint of the start range and the offset where decoding stopped. A parity check ties the digit
 * value to the pattern set each digit used. issueMetadata then attaches the value as an issue
 * number. The counters array and result buffer belong to the instance and are reset on each call
 * rather than reallocated.
 */
package app.core;

import java.util.EnumMap;
import java.util.Map;

public final class Ean2Extension
{
    public final int[] counters;
    public final StringBuilder result;
    
    public Ean2Extension() {
        this.counters = new int[4];
        this.result = new StringBuilder();
    }
    
    /**
     * array is the start range, with array[0] its first and array[1] its end offset. A
     * NotFoundException from decodeDigits passes straight out.
     */
    public DataPacket decodeRow(final int n, final BitRow bitRow, final int[] array) throws NotFoundException {
        final StringBuilder result = this.result;
        result.setLength(0);
        final int decodeDigits = this.decodeDigits(bitRow, array, result);
        final String string = result.toString();
        final Map<ResultMetadataType, Object> issueMetadata = issueMetadata(string);
        final float n2 = (float)n;
        // The x of the first point is the midpoint of the start range; for example, a range of
        // [100, 120] gives 110. The second point's x is the offset returned by decodeDigits.
        DataPacket dataPacket = new DataPacket(string, null, new Point2[] { new Point2((array[0] + array[1]) / 2.0f, n2), new Point2((float)decodeDigits, n2) }, BarcodeFormat.UPC_EAN_EXTENSION);
        if (issueMetadata != null) {
            dataPacket.putAllExtras(issueMetadata);
        }
        return dataPacket;
    }
    
    private int decodeDigits(final BitRow bitRow, final int[] startRange, final StringBuilder sb) throws NotFoundException {
        final int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        final int end = bitRow.size();
        int rowOffset = startRange[1];
        int n2 = 0;
        // The loop stops after two digits, or earlier if the offset reaches the row end; the
        // length check below rejects a short read.
        for (int i = 0; i < 2 && rowOffset < end; ++i) {
            final int decodeDigit = UpcEanReader.decodeDigit(bitRow, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS_REVERSED);
            // decodeDigit returns 0-9 for L patterns and 10-19 for G patterns, so the modulo keeps
            // just the digit.
            sb.append((char)(48 + decodeDigit % 10));
            // This advances past the four bar and space widths that decodeDigit measured for this
            // digit.
            for (final int counter : counters) {
                rowOffset += counter;
            }
            // Digits decoded with the G pattern set a parity bit
            if (decodeDigit >= 10) {
                // For i = 0 this sets bit 1, and for i = 1 it sets bit 0, giving a parity value in
                // 0..3.
                n2 |= 1 << 1 - i;
            }
            if (i != 1) {
                // Between the two digits, this skips the separator: first to the next bar, then to
                // the space after it.
                rowOffset = bitRow.nextUnset(bitRow.nextSet(rowOffset));
            }
        }
        if (sb.length() != 2) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The value mod 4 must match the parity bits. For example, "13" gives 13 % 4 = 1, so the
        // first digit must be L and the second G.
        if (Integer.parseInt(sb.toString()) % 4 != n2) {
            throw NotFoundException.getNotFoundInstance();
        }
        // This is the offset just past the last digit, which decodeRow uses as the end point.
        return rowOffset;
    }
    
    public static Map<ResultMetadataType, Object> issueMetadata(final String s) {
        // Any string that is not exactly two characters yields null, and decodeRow then adds no
        // extras.
        if (s.length() != 2) {
            return null;
        }
        final EnumMap<ResultMetadataType, Object> enumMap = new EnumMap<ResultMetadataType, Object>(ResultMetadataType.class);
        enumMap.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(s));
        return enumMap;
    }
}
