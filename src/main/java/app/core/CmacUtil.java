package app.core;

import java.util.Arrays;

/** The block operations of AES-CMAC (RFC 4493): doubling in GF(2^128) and padding of a last partial block. */
public final class CmacUtil {
    public static final int BLOCK_SIZE = 16;

    private CmacUtil() {
    }

    /** Multiplies a 16-byte block by x in GF(2^128), with the CMAC reduction polynomial. */
    public static byte[] doubleBlock(byte[] block) {
        if (block.length != BLOCK_SIZE) {
            throw new IllegalArgumentException();
        }
        byte[] result = new byte[BLOCK_SIZE];
        for (int i = 0; i < BLOCK_SIZE; i++) {
            result[i] = (byte) (0xFE & (block[i] << 1));
            if (i < BLOCK_SIZE - 1) {
                result[i] |= (byte) (0x01 & (block[i + 1] >> 7));
            }
        }
        result[BLOCK_SIZE - 1] ^= (byte) (0x87 & (block[0] >> 7));
        return result;
    }

    /** Pads a block shorter than 16 bytes with a 0x80 byte and zeros. */
    public static byte[] pad(byte[] block) {
        if (block.length >= BLOCK_SIZE) {
            throw new IllegalArgumentException();
        }
        byte[] result = Arrays.copyOf(block, BLOCK_SIZE);
        result[block.length] = (byte) 0x80;
        return result;
    }

    public static byte[] padBlock(byte[] block) {
        return pad(block);
    }
}
