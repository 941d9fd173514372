package app.core;

/**
 * Decodes Base64 text for {@link Base643}: {@link #readFully} decodes a run of input into {@link #buffer}, keeping
 * the state of an unfinished group between calls; {@link #position} is the number of bytes written. Bytes outside
 * the alphabet are skipped; text after the padding makes the input invalid.
 */
public class Base64Decoder extends ByteInput {
    /** Marks a byte that is skipped. */
    private static final int SKIP = -1;
    /** Marks the padding character. */
    private static final int EQUALS = -2;
    private static final int INVALID = 6;

    private static final int[] DECODE = table('+', '/');
    private static final int[] DECODE_WEBSAFE = table('-', '_');

    private static int[] table(char c62, char c63) {
        int[] table = new int[256];
        java.util.Arrays.fill(table, SKIP);
        for (int i = 0; i < 26; i++) {
            table['A' + i] = i;
            table['a' + i] = 26 + i;
        }
        for (int i = 0; i < 10; i++) {
            table['0' + i] = 52 + i;
        }
        table[c62] = 62;
        table[c63] = 63;
        table['='] = EQUALS;
        return table;
    }

    private int state;
    private int value;
    private final int[] alphabet;

    public Base64Decoder(int flags, byte[] output) {
        this.buffer = output;
        this.alphabet = (flags & Base643.URL_SAFE) == 0 ? DECODE : DECODE_WEBSAFE;
        this.state = 0;
        this.value = 0;
    }

    /** An upper bound of the bytes that the given length of input decodes to. */
    @Override
    public int skip(int len) {
        return len * 3 / 4 + 10;
    }

    @Override
    public boolean readFully(byte[] input, int offset, int len, boolean finish) {
        if (this.state == INVALID) return false;
        int p = offset;
        len += offset;
        int state = this.state;
        int value = this.value;
        int op = 0;
        final byte[] output = this.buffer;
        final int[] alphabet = this.alphabet;
        while (p < len) {
            if (state == 0) {
                // fast path: whole groups of four
                while (p + 4 <= len
                        && (value = ((alphabet[input[p] & 0xff] << 18)
                                | (alphabet[input[p + 1] & 0xff] << 12)
                                | (alphabet[input[p + 2] & 0xff] << 6)
                                | (alphabet[input[p + 3] & 0xff]))) >= 0) {
                    output[op + 2] = (byte) value;
                    output[op + 1] = (byte) (value >> 8);
                    output[op] = (byte) (value >> 16);
                    op += 3;
                    p += 4;
                }
                if (p >= len) break;
            }
            int d = alphabet[input[p++] & 0xff];
            switch (state) {
                case 0:
                    if (d >= 0) {
                        value = d;
                        ++state;
                    } else if (d != SKIP) {
                        this.state = INVALID;
                        return false;
                    }
                    break;
                case 1:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        ++state;
                    } else if (d != SKIP) {
                        this.state = INVALID;
                        return false;
                    }
                    break;
                case 2:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        ++state;
                    } else if (d == EQUALS) {
                        output[op++] = (byte) (value >> 4);
                        state = 4;
                    } else if (d != SKIP) {
                        this.state = INVALID;
                        return false;
                    }
                    break;
                case 3:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        output[op + 2] = (byte) value;
                        output[op + 1] = (byte) (value >> 8);
                        output[op] = (byte) (value >> 16);
                        op += 3;
                        state = 0;
                    } else if (d == EQUALS) {
                        output[op + 1] = (byte) (value >> 2);
                        output[op] = (byte) (value >> 10);
                        op += 2;
                        state = 5;
                    } else if (d != SKIP) {
                        this.state = INVALID;
                        return false;
                    }
                    break;
                case 4:
                    if (d == EQUALS) {
                        ++state;
                    } else if (d != SKIP) {
                        this.state = INVALID;
                        return false;
                    }
                    break;
                case 5:
                    if (d != SKIP) {
                        this.state = INVALID;
                        return false;
                    }
                    break;
            }
        }
        if (!finish) {
            this.state = state;
            this.value = value;
            this.position = op;
            return true;
        }
        switch (state) {
            case 0:
                break;
            case 1:
                this.state = INVALID;
                return false;
            case 2:
                output[op++] = (byte) (value >> 4);
                break;
            case 3:
                output[op++] = (byte) (value >> 10);
                output[op++] = (byte) (value >> 2);
                break;
            case 4:
                this.state = INVALID;
                return false;
            case 5:
                break;
        }
        this.state = state;
        this.position = op;
        return true;
    }
}
