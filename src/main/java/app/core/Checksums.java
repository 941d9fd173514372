package app.core;

/** Masks and unmasks the payloads of web-socket frames. */
public final class Checksums {
    private Checksums() {
    }

    /**
     * XORs the first {@code byteCount} bytes of {@code buffer} with the 4-byte {@code key}, starting at key
     * position {@code frameBytesRead}: the bytes of the payload that precede these in the frame.
     */
    public static void update(byte[] buffer, long byteCount, byte[] key, long frameBytesRead) {
        int keyLength = key.length;
        for (int i = 0; i < byteCount; i++, frameBytesRead++) {
            int keyIndex = (int) (frameBytesRead % keyLength);
            buffer[i] = (byte) (buffer[i] ^ key[keyIndex]);
        }
    }
}
