/*
 * Adapts an OutputStream to the Sink interface. write drains byteCount bytes from the head of a
 * segmented Buffer3, one segment slice per pass, and updates the segment position and buffer size
 * as it goes. Emptied segments go back to EntryPool, while flush, close and timeout delegate.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputSink implements Sink {
    public final Timeout timeout;
    public final OutputStream out;

    public OutputSink(Timeout timeout, OutputStream out) {
        this.timeout = timeout;
        this.out = out;
    }

    @Override
    public void write(Buffer3 source, long byteCount) throws IOException {
        ByteUtils.checkRange(source.size, 0, byteCount);
        while (byteCount > 0) {
            // The timeout is checked before every chunk, so a long write can stop between
            // segments; bytes written up to then are already removed from source.
            this.timeout.throwIfReached();
            Segment head = source.head;
            // Example: a head with pos 10, limit 50 and byteCount 100 copies 40 bytes, empties the
            // segment and continues with the next one.
            int toCopy = (int) Math.min(byteCount, (long) (head.limit - head.pos));
            this.out.write(head.data, head.pos, toCopy);
            head.pos += toCopy;
            byteCount -= (long) toCopy;
            source.size -= (long) toCopy;
            if (head.pos == head.limit) {
                // The segment is unlinked before it is recycled, so source never points at a
                // pooled segment.
                source.head = head.pop();
                EntryPool.recycle(head);
            }
        }
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        String prefix = CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomSource.nextInt2() ^ 0x7756), (short) (RandomSource.nextInt2() ^ 0x12a3));
        short seed = (short) (KeyProviderI.nextInt() ^ 0xffffd4c6);
        short step = (short) (KeyProviderI.nextInt() ^ 0xffffa97e);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codes[index] = codec.encode(seed + index + codec.decode(codePoint) + step);
            index++;
        }
        return prefix + this.out + new String(codes, 0, index);
    }
}
