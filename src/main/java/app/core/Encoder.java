package app.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Encodes text as a QR code: picks the mode (numeric, alphanumeric or bytes in ISO-8859-1) and the smallest
 * version that holds the text at the error correction level, appends the error correction codewords of each
 * block, and lays the bits into the matrix under the mask pattern of least penalty.
 */
public final class Encoder {
    private Encoder() {
    }

    public static ConnectionState3 encode(String content, ErrorCorrectionLevel ecLevel, Map<EncodeHint, ?> hints)
            throws ValidationException {
        SegmentMode mode = chooseMode(content);
        BitRow headerBits = new BitRow();
        headerBits.appendBits(mode.getBits(), 4);
        BitRow dataBits = new BitRow();
        appendBytes(content, mode, dataBits);

        QrVersion version = recommendVersion(ecLevel, mode, headerBits, dataBits);

        BitRow headerAndDataBits = new BitRow();
        appendBitRow(headerAndDataBits, headerBits);
        int numLetters = mode == SegmentMode.BYTE ? dataBits.getSizeInBytes() : content.length();
        int countBits = mode.getCharacterCountBits(version);
        if (numLetters >= (1 << countBits)) {
            throw new ValidationException();
        }
        headerAndDataBits.appendBits(numLetters, countBits);
        appendBitRow(headerAndDataBits, dataBits);

        ItemGroup2 ecBlocks = version.getECBlocksForLevel(ecLevel);
        int numDataBytes = version.getTotalCodewords() - totalEcCodewords(ecBlocks);
        terminateBits(numDataBytes, headerAndDataBits);
        BitRow finalBits = interleaveWithEcBytes(headerAndDataBits, version.getTotalCodewords(), numDataBytes,
            numBlocks(ecBlocks));

        ConnectionState3 qrCode = new ConnectionState3();
        qrCode.cache = ecLevel;
        qrCode.handshake = mode;
        qrCode.url = version;
        int dimension = version.getDimension();
        BodyState matrix = new BodyState(dimension, dimension);
        int maskPattern = chooseMaskPattern(finalBits, ecLevel, version, matrix);
        qrCode.id = maskPattern;
        QrMatrixBuilder.buildMatrix(finalBits, ecLevel, version, maskPattern, matrix);
        qrCode.body = matrix;
        return qrCode;
    }

    /** The code of a character in alphanumeric mode, or -1 if the mode has no such character. */
    public static int getAlphanumericCode(int c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'Z') {
            return c - 'A' + 10;
        }
        switch (c) {
            case ' ':
                return 36;
            case '$':
                return 37;
            case '%':
                return 38;
            case '*':
                return 39;
            case '+':
                return 40;
            case '-':
                return 41;
            case '.':
                return 42;
            case '/':
                return 43;
            case ':':
                return 44;
            default:
                return -1;
        }
    }

    public static SegmentMode chooseMode(String content) {
        boolean hasNumeric = false;
        boolean hasAlphanumeric = false;
        for (int i = 0; i < content.length(); ++i) {
            char c = content.charAt(i);
            if (c >= '0' && c <= '9') {
                hasNumeric = true;
            } else if (getAlphanumericCode(c) != -1) {
                hasAlphanumeric = true;
            } else {
                return SegmentMode.BYTE;
            }
        }
        if (hasAlphanumeric) {
            return SegmentMode.ALPHANUMERIC;
        }
        if (hasNumeric) {
            return SegmentMode.NUMERIC;
        }
        return SegmentMode.BYTE;
    }

    public static int numBlocks(ItemGroup2 ecBlocks) {
        int total = 0;
        for (EcBlockGroup group : ecBlocks.getItems()) {
            total += group.getCount();
        }
        return total;
    }

    public static int totalEcCodewords(ItemGroup2 ecBlocks) {
        return ecBlocks.getCount() * numBlocks(ecBlocks);
    }

    private static QrVersion recommendVersion(ErrorCorrectionLevel ecLevel, SegmentMode mode, BitRow headerBits,
                                              BitRow dataBits) throws ValidationException {
        // The length field's size depends on the version: guess with version 1, then choose again.
        int provisionalBitsNeeded = headerBits.getSize() + mode.getCharacterCountBits(QrVersion.getVersionForNumber(1))
            + dataBits.getSize();
        QrVersion provisionalVersion = chooseVersion(provisionalBitsNeeded, ecLevel);
        int bitsNeeded = headerBits.getSize() + mode.getCharacterCountBits(provisionalVersion) + dataBits.getSize();
        return chooseVersion(bitsNeeded, ecLevel);
    }

    private static QrVersion chooseVersion(int numInputBits, ErrorCorrectionLevel ecLevel) throws ValidationException {
        for (int versionNum = 1; versionNum <= 40; versionNum++) {
            QrVersion version = QrVersion.getVersionForNumber(versionNum);
            int numDataBytes = version.getTotalCodewords() - totalEcCodewords(version.getECBlocksForLevel(ecLevel));
            if (numDataBytes >= (numInputBits + 7) / 8) {
                return version;
            }
        }
        throw new ValidationException();
    }

    /** Ends the data with the terminator, pads it to whole bytes and fills the capacity with pad bytes. */
    public static void terminateBits(int numDataBytes, BitRow bits) throws ValidationException {
        int capacity = numDataBytes * 8;
        if (bits.getSize() > capacity) {
            throw new ValidationException();
        }
        for (int i = 0; i < 4 && bits.getSize() < capacity; ++i) {
            bits.appendBit(false);
        }
        int numBitsInLastByte = bits.getSize() & 0x07;
        if (numBitsInLastByte > 0) {
            for (int i = numBitsInLastByte; i < 8; i++) {
                bits.appendBit(false);
            }
        }
        int numPaddingBytes = numDataBytes - bits.getSizeInBytes();
        for (int i = 0; i < numPaddingBytes; ++i) {
            bits.appendBits((i & 0x01) == 0 ? 0xEC : 0x11, 8);
        }
        if (bits.getSize() != capacity) {
            throw new ValidationException();
        }
    }

    /** Splits the data into its blocks, adds each block's error correction bytes and interleaves them all. */
    public static BitRow interleaveWithEcBytes(BitRow bits, int numTotalBytes, int numDataBytes, int numRsBlocks)
            throws ValidationException {
        if (bits.getSizeInBytes() != numDataBytes) {
            throw new ValidationException();
        }
        int numRsBlocksInGroup2 = numTotalBytes % numRsBlocks;
        int numRsBlocksInGroup1 = numRsBlocks - numRsBlocksInGroup2;
        int numTotalBytesInGroup1 = numTotalBytes / numRsBlocks;
        int numDataBytesInGroup1 = numDataBytes / numRsBlocks;
        int numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1;
        int numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - (numDataBytesInGroup1 + 1);

        int dataBytesOffset = 0;
        int maxNumDataBytes = 0;
        int maxNumEcBytes = 0;
        List<byte[][]> blocks = new ArrayList<>(numRsBlocks);
        for (int i = 0; i < numRsBlocks; ++i) {
            int size = i < numRsBlocksInGroup1 ? numDataBytesInGroup1 : numDataBytesInGroup1 + 1;
            int numEcBytes = i < numRsBlocksInGroup1 ? numEcBytesInGroup1 : numEcBytesInGroup2;
            byte[] dataBytes = new byte[size];
            for (int j = 0; j < size; j++) {
                int value = 0;
                for (int k = 0; k < 8; k++) {
                    value = (value << 1) | (bits.get(8 * (dataBytesOffset + j) + k) ? 1 : 0);
                }
                dataBytes[j] = (byte) value;
            }
            byte[] ecBytes = generateEcBytes(dataBytes, numEcBytes);
            blocks.add(new byte[][] {dataBytes, ecBytes});
            maxNumDataBytes = Math.max(maxNumDataBytes, size);
            maxNumEcBytes = Math.max(maxNumEcBytes, ecBytes.length);
            dataBytesOffset += size;
        }
        if (numDataBytes != dataBytesOffset) {
            throw new ValidationException();
        }

        BitRow result = new BitRow();
        for (int i = 0; i < maxNumDataBytes; ++i) {
            for (byte[][] block : blocks) {
                if (i < block[0].length) {
                    result.appendBits(block[0][i], 8);
                }
            }
        }
        for (int i = 0; i < maxNumEcBytes; ++i) {
            for (byte[][] block : blocks) {
                if (i < block[1].length) {
                    result.appendBits(block[1][i], 8);
                }
            }
        }
        if (numTotalBytes != result.getSizeInBytes()) {
            throw new ValidationException();
        }
        return result;
    }

    public static byte[] generateEcBytes(byte[] dataBytes, int numEcBytesInBlock) {
        int numDataBytes = dataBytes.length;
        int[] toEncode = new int[numDataBytes + numEcBytesInBlock];
        for (int i = 0; i < numDataBytes; i++) {
            toEncode[i] = dataBytes[i] & 0xFF;
        }
        new ReedSolomonEncoder(GaloisField.GF_256_DATA).encode(toEncode, numEcBytesInBlock);
        byte[] ecBytes = new byte[numEcBytesInBlock];
        for (int i = 0; i < numEcBytesInBlock; i++) {
            ecBytes[i] = (byte) toEncode[numDataBytes + i];
        }
        return ecBytes;
    }

    public static void appendBytes(String content, SegmentMode mode, BitRow bits) throws ValidationException {
        switch (mode) {
            case NUMERIC:
                appendNumericBytes(content, bits);
                break;
            case ALPHANUMERIC:
                appendAlphanumericBytes(content, bits);
                break;
            case BYTE:
                for (byte b : content.getBytes(StandardCharsets.ISO_8859_1)) {
                    bits.appendBits(b, 8);
                }
                break;
            default:
                throw new ValidationException();
        }
    }

    public static void appendNumericBytes(CharSequence content, BitRow bits) {
        int length = content.length();
        int i = 0;
        while (i < length) {
            int num1 = content.charAt(i) - '0';
            if (i + 2 < length) {
                int num2 = content.charAt(i + 1) - '0';
                int num3 = content.charAt(i + 2) - '0';
                bits.appendBits(num1 * 100 + num2 * 10 + num3, 10);
                i += 3;
            } else if (i + 1 < length) {
                int num2 = content.charAt(i + 1) - '0';
                bits.appendBits(num1 * 10 + num2, 7);
                i += 2;
            } else {
                bits.appendBits(num1, 4);
                i++;
            }
        }
    }

    public static void appendAlphanumericBytes(CharSequence content, BitRow bits) throws ValidationException {
        int length = content.length();
        int i = 0;
        while (i < length) {
            int code1 = getAlphanumericCode(content.charAt(i));
            if (code1 == -1) {
                throw new ValidationException();
            }
            if (i + 1 < length) {
                int code2 = getAlphanumericCode(content.charAt(i + 1));
                if (code2 == -1) {
                    throw new ValidationException();
                }
                bits.appendBits(code1 * 45 + code2, 11);
                i += 2;
            } else {
                bits.appendBits(code1, 6);
                i++;
            }
        }
    }

    private static int chooseMaskPattern(BitRow bits, ErrorCorrectionLevel ecLevel, QrVersion version,
                                         BodyState matrix) throws ValidationException {
        int minPenalty = Integer.MAX_VALUE;
        int bestMaskPattern = -1;
        for (int maskPattern = 0; maskPattern < 8; maskPattern++) {
            QrMatrixBuilder.buildMatrix(bits, ecLevel, version, maskPattern, matrix);
            int penalty = QrMatrixBuilder.calculateMaskPenalty(matrix);
            if (penalty < minPenalty) {
                minPenalty = penalty;
                bestMaskPattern = maskPattern;
            }
        }
        return bestMaskPattern;
    }

    private static void appendBitRow(BitRow to, BitRow from) {
        for (int i = 0; i < from.getSize(); i++) {
            to.appendBit(from.get(i));
        }
    }
}
