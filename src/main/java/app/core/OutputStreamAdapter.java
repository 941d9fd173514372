/*
 * OutputStream view of a Buffer2 that writes every byte straight into it, with flush and close
 * doing nothing.
 */
package app.core;

import java.io.OutputStream;

public class OutputStreamAdapter extends OutputStream {
    public final Buffer2 sink;

    /**
     * Empty, so closing the stream leaves the buffer open, and writes after close still reach the
     * buffer.
     */
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    public OutputStreamAdapter(Buffer2 buffer2) {
        this.sink = buffer2;
    }

    /**
     * The int is cast to byte, keeping only the low 8 bits: 0x1FF and -1 both write 0xFF, as the
     * OutputStream contract expects.
     */
    @Override
    public void write(int i) {
        this.sink.writeByte((byte) i);
    }

    @Override
    public void write(byte[] bArr, int i, int i2) {
        // Offset and length go to Buffer2.writeBytes unchecked here; any bounds checking is left
        // to the buffer.
        this.sink.writeBytes(bArr, i, i2);
    }

    @Override
    public String toString() {
        // The result is the buffer's own string form followed by text from the code-point loop.
        StringBuilder append = new StringBuilder().append(this.sink);
        short seed = (short) (RandomState.getSeed() ^ 6633);
        short seed2 = (short) (RandomState.getSeed() ^ 18084);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int next = codePointIterator.next();
            CharCodec of = CharCodec.of(next);
            int offset = of.offset(next);
            short[] table = DecodeTable.table;
            iArr[i] = of.encode((table[i % table.length] ^ seed + seed + i * seed2) + offset);
            i++;
        }
        return append.append(new String(iArr, 0, i)).toString();
    }
}
