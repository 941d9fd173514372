package app.core;

/** Reads bits, most significant first, from a byte array. */
public final class BitSource {
    public final byte[] bytes;
    public int byteOffset;
    public int bitOffset;

    public BitSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getBitOffset() {
        return bitOffset;
    }

    public int getByteOffset() {
        return byteOffset;
    }

    /** Reads numBits bits (1 to 32) as an int. */
    public int readBits(int numBits) {
        if (numBits < 1 || numBits > 32 || numBits > available()) throw new IllegalArgumentException(String.valueOf(numBits));
        int result = 0;
        // First, read remainder from current byte
        if (bitOffset > 0) {
            int bitsLeft = 8 - bitOffset;
            int toRead = Math.min(numBits, bitsLeft);
            int bitsToNotRead = bitsLeft - toRead;
            int mask = (0xFF >> (8 - toRead)) << bitsToNotRead;
            result = (bytes[byteOffset] & mask) >> bitsToNotRead;
            numBits -= toRead;
            bitOffset += toRead;
            if (bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        // Next read whole bytes
        if (numBits > 0) {
            while (numBits >= 8) {
                result = (result << 8) | (bytes[byteOffset] & 0xFF);
                byteOffset++;
                numBits -= 8;
            }
            // Finally read a partial byte
            if (numBits > 0) {
                int bitsToNotRead = 8 - numBits;
                int mask = (0xFF >> bitsToNotRead) << bitsToNotRead;
                result = (result << numBits) | ((bytes[byteOffset] & mask) >> bitsToNotRead);
                bitOffset += numBits;
            }
        }
        return result;
    }

    /** The number of bits that can still be read. */
    public int available() {
        return 8 * (bytes.length - byteOffset) - bitOffset;
    }
}
