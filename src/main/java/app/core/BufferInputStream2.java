/*
 * Adapts a Buffer2 to the InputStream API: single-byte and bulk reads both go to the wrapped
 * buffer, and its size drives end-of-stream and available(). The buffer is held by reference and
 * exposed as a public field.
 */
package app.core;

import java.io.InputStream;

public class BufferInputStream2 extends InputStream {
    public final Buffer2 buffer;

    public BufferInputStream2(Buffer2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        if (this.buffer.size > 0) {
            // Masking with 255 maps the signed byte to 0..255, so a byte of -1 comes back as 255
            // and is not mistaken for end of stream.
            return this.buffer.readByte() & 255;
        }
        // An empty buffer reports end of stream as -1.
        return -1;
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) {
        return this.buffer.read(sink, offset, byteCount);
    }

    @Override
    public int available() {
        // available() must return an int, so the long size is clamped: a 3,000,000,000-byte buffer
        // reports 2147483647.
        return (int) Math.min(this.buffer.size, 2147483647L);
    }

    /**
     * Closing does nothing, and the buffer stays readable afterwards.
     */
    @Override
    public void close() {
    }

    @Override
    public String toString() {
        // The result starts with the buffer's own string form.
        StringBuilder sb = new StringBuilder().append(this.buffer);
        short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 21245);
        short seedInt2 = (short) (SecureRandomSource.getSeedInt() ^ 21931);
        int[] numArr = new int[""
                .length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            numArr[i] = codec.fromIndex((i * seedInt2 ^ seedInt) + codec.toIndex(codePoint));
            i++;
        }
        return sb.append(new String(numArr, 0, i)).toString();
    }
}
