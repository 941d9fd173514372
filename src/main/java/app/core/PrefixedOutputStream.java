/*
 * Buffered writer that puts the buffer's byte count, as a varint, in front of each message when it
 * flushes. writeTerminator flushes any pending message and then writes a single zero byte.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public class PrefixedOutputStream extends JsonWriter2 {
    public PrefixedOutputStream() {
        super(2048);
    }

    public PrefixedOutputStream(OutputStream output) {
        super(output, 2048);
    }

    public PrefixedOutputStream(int bufferSize) {
        super(bufferSize);
    }

    public PrefixedOutputStream(OutputStream output, int bufferSize) {
        super(output, bufferSize);
    }

    @Override
    public void flush() {
        // An empty buffer gets no prefix, so a flush with nothing pending writes no length bytes.
        if (count() > 0) {
            try {
                // The length is written before super.flush() so the prefix comes ahead of whatever
                // the buffer then emits.
                writeLength();
                super.flush();
            } catch (IOException exception) {
                // flush() declares no checked exception, so the IOException is rethrown wrapped in
                // the unchecked DetailedException.
                throw new DetailedException(exception);
            }
        }
        // This second flush runs on every call, including when the buffer was empty.
        super.flush();
    }

    /**
     * Write the buffered length as a varint before the message.
     */
    private void writeLength() throws IOException {
        int length = count();

        // Only when error logging is enabled is the length logged, with a tag and text built from
        // runtime values.
        if (Logger5.errorEnabled) {
            String message = AppUtils.decodeStringOffset("", (short) (KeyProviderB.getValue() ^ 0xffffaf05))
                    + length;
            short shift = (short) (SecureRandomSource.getSeedInt() ^ 0x66f1);
            short secondShift = (short) (SecureRandomSource.getSeedInt() ^ 0xa99);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codePoints[index] = shifter.fromValue(shift + index + shifter.toValue(codePoint) - secondShift);
                index++;
            }
            Logger5.errorWithTag(new String(codePoints, 0, index), message);
        }

        OutputStream stream = outputStream();
        // Each byte holds seven bits, lowest group first, with 0x80 set on every byte but the
        // last. For example, 300 becomes 0xAC (44 with the high bit set) and then 0x02.
        if ((length & ~0x7f) == 0) {
            stream.write(length);
        } else {
            stream.write(length & 0x7f | 0x80);
            length >>>= 7;
            if ((length & ~0x7f) == 0) {
                stream.write(length);
            } else {
                stream.write(length & 0x7f | 0x80);
                length >>>= 7;
                if ((length & ~0x7f) == 0) {
                    stream.write(length);
                } else {
                    stream.write(length & 0x7f | 0x80);
                    length >>>= 7;
                    if ((length & ~0x7f) == 0) {
                        stream.write(length);
                    } else {
                        stream.write(length & 0x7f | 0x80);
                        // The fifth byte takes the top bits left after four 7-bit groups. The
                        // unsigned shift keeps this to five bytes even for a negative int.
                        stream.write(length >>> 7);
                    }
                }
            }
        }
    }

    public void writeTerminator() {
        flush();
        if (Logger5.errorEnabled) {
            Logger5.errorWithTag(TextTools.decodeText("", (short) (SeedState.getSeed() ^ 0xffffd879)),
                    CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffb884),
                            (short) (SeedState.getSeed() ^ 0xffff9fd6)));
        }
        try {
            // This zero byte comes after the last length-prefixed message, and it reads as a
            // zero-length prefix.
            outputStream().write(0);
        } catch (IOException exception) {
            throw new DetailedException(exception);
        }
    }
}
