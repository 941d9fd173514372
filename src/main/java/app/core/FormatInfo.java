package app.core;

/**
 * Immutable holder for decoded format information: error correction level and data mask.
 */
public final class FormatInfo {

    public static final int FORMAT_MASK = 0x5412;
    public final ErrorCorrectionLevel errorCorrectionLevel;
    public final byte dataMask;


    public static final int[][] FORMAT_INFO_TABLE = {
            {0x5412, 0x00}, {0x5125, 0x01}, {0x5E7C, 0x02}, {0x5B4B, 0x03},
            {0x45F9, 0x04}, {0x40CE, 0x05}, {0x4F97, 0x06}, {0x4AA0, 0x07},
            {0x77C4, 0x08}, {0x72F3, 0x09}, {0x7DAA, 0x0A}, {0x789D, 0x0B},
            {0x662F, 0x0C}, {0x6318, 0x0D}, {0x6C41, 0x0E}, {0x6976, 0x0F},
            {0x1689, 0x10}, {0x13BE, 0x11}, {0x1CE7, 0x12}, {0x19D0, 0x13},
            {0x0762, 0x14}, {0x0255, 0x15}, {0x0D0C, 0x16}, {0x083B, 0x17},
            {0x355F, 0x18}, {0x3068, 0x19}, {0x3F31, 0x1A}, {0x3A06, 0x1B},
            {0x24B4, 0x1C}, {0x2183, 0x1D}, {0x2EDA, 0x1E}, {0x2BED, 0x1F},
    };

    /**
     * Decodes the format information.
     *
     * @return FormatInfo for the correct error correction level & data mask
     *         corresponding to the provided information bits. {@code null}
     *         if there is no matching format info
     */
    public static FormatInfo decodeFormatInfo(final int maskedFormatInfo1, final int maskedFormatInfo2) {
        final FormatInfo formatInfo = doDecodeFormatInfo(maskedFormatInfo1, maskedFormatInfo2);
        if (formatInfo != null) {
            return formatInfo;
        }
        // Try again with the mask applied to both values
        return doDecodeFormatInfo(maskedFormatInfo1 ^ FORMAT_MASK,
                maskedFormatInfo2 ^ FORMAT_MASK);
    }

    public static FormatInfo doDecodeFormatInfo(final int maskedFormatInfo1, final int maskedFormatInfo2) {
        // Find the table entry closest to either of the received values.
        int bestDifference = Integer.MAX_VALUE;
        int bestFormatInfo = 0;
        for (final int[] decodeInfo : FORMAT_INFO_TABLE) {
            final int targetInfo = decodeInfo[0];
            if (targetInfo == maskedFormatInfo1 || targetInfo == maskedFormatInfo2) {
                return new FormatInfo(decodeInfo[1]);
            }
            int bitsDifference = numBitsDiffering(maskedFormatInfo1, targetInfo);

            if (bitsDifference < bestDifference) {
                bestFormatInfo = decodeInfo[1];
                bestDifference = bitsDifference;
            }

            if (maskedFormatInfo1 != maskedFormatInfo2) {
                // also try the other option
                bitsDifference = numBitsDiffering(maskedFormatInfo2, targetInfo);
                if (bitsDifference < bestDifference) {
                    bestFormatInfo = decodeInfo[1];
                    bestDifference = bitsDifference;
                }
            }
        }
        // Accept the closest entry only if at most 3 bits differ
        if (bestDifference <= 3) {
            return new FormatInfo(bestFormatInfo);
        }
        return null;
    }

    public FormatInfo(int formatInfo) {
        // Bits 3,4
        errorCorrectionLevel = ErrorCorrectionLevel.forBits((formatInfo >> 3) & 0x03);
        // Bottom 3 bits
        dataMask = (byte) (formatInfo & 0x07);
    }

    public static int numBitsDiffering(final int a, final int b) {
        return Integer.bitCount(a ^ b);
    }

    public ErrorCorrectionLevel getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public ErrorCorrectionLevel correctionLevel() {
        return errorCorrectionLevel;
    }

    public byte getDataMask() {
        return dataMask;
    }

    @Override
    public int hashCode() {
        return (errorCorrectionLevel.ordinal() << 3) | (int) dataMask;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof FormatInfo)) {
            return false;
        }
        final FormatInfo other = (FormatInfo) o;
        return errorCorrectionLevel == other.errorCorrectionLevel && dataMask == other.dataMask;
    }

}
