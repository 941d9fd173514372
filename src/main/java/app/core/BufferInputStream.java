/*
 * Presents a ByteRope as an InputStream by walking its chunks in order with a RopeIterator. The
 * read position is split into consumedChunks, the bytes of all chunks already passed, and
 * chunkOffset, the position inside currentBuffer. Before each read, advanceChunk moves to the next
 * chunk, but only once the current one is used up. Bulk reads, skip and reset all go through
 * readBuffered, which either copies bytes or, given a null array, only counts them. mark stores an
 * absolute position, and reset rebuilds the iterator and skips forward to that position.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class BufferInputStream extends InputStream {
    public final ByteRope source;

    /**
     * Absolute byte position saved by mark. reset skips from the start of the rope up to here.
     */
    public int markPosition;
    /**
     * Holds a byte total, not a count of chunks: the summed sizes of every chunk left behind.
     * Adding chunkOffset to it gives the absolute position.
     */
    public int consumedChunks;
    public int chunkOffset;

    /**
     * Becomes null once the iterator has no more chunks. Every read path treats null as end of
     * stream.
     */
    public TerminalNode currentBuffer;

    public int currentLength;

    public RopeIterator chunkIterator;

    public BufferInputStream(ByteRope buffer) {
        this.source = buffer;
        openFirstChunk();
    }

    @Override
    public int read(byte[] b, int off, int length) {
        Objects.requireNonNull(b);
        if (off < 0 || length < 0 || length > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        return readBuffered(b, off, length);
    }

    @Override
    public long skip(long n) {
        if (n < 0) {
            throw new IndexOutOfBoundsException();
        }
        // Counts above Integer.MAX_VALUE are clamped to it. readBuffered returns -1 at end of
        // stream, and Math.max turns that into 0 bytes skipped.
        return Math.max(0, readBuffered(null, 0, (int) (n > Integer.MAX_VALUE ? Integer.MAX_VALUE : n)));
    }

    /**
     * Crosses chunk boundaries until length bytes are taken or the rope runs out. With chunks of 3
     * and 2 bytes and length 4, it takes 3 bytes, advanceChunk moves on, then it takes 1 and
     * returns 4. A length of 0 returns 0 without touching the chunks.
     */
    private int readBuffered(byte[] b, int off, int length) {
        int bytesRead = 0;
        int bytesRemaining = length;
        while (bytesRemaining > 0) {
            advanceChunk();
            if (currentBuffer != null) {
                int actualLen = Math.min(currentLength - chunkOffset, bytesRemaining);
                if (b != null) {
                    currentBuffer.copyTo(b, chunkOffset, off, actualLen);
                    off += actualLen;
                }
                bytesRead += actualLen;
                chunkOffset += actualLen;
                bytesRemaining -= actualLen;
            } else {
                // bytesRemaining still equal to length means this call got nothing, so it reports
                // -1 rather than 0. A partial read that hits the end returns its short count.
                if (bytesRemaining == length) {
                    return -1; // EOF
                }
                break;
            }
        }
        return bytesRead;
    }

    @Override
    public int read() throws IOException {
        advanceChunk();
        if (currentBuffer == null) {
            return -1;
        }
        // Masking maps the signed byte to 0..255, so a 0xFF byte is not mistaken for the -1 end
        // marker.
        return currentBuffer.byteAt(chunkOffset++) & 0xFF;
    }

    @Override
    public int available() throws IOException {
        // The absolute position; what remains is the rope size minus it.
        long skipped = consumedChunks + chunkOffset;
        return source.size() - (int) (skipped);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public void mark(int readlimit) {
        // readlimit is not enforced
        markPosition = consumedChunks + chunkOffset;
    }

    @Override
    public synchronized void reset() {
        // The iterator only goes forward, so rewinding starts from the first chunk and then skips
        // markPosition bytes without copying.
        openFirstChunk();
        readBuffered(null, 0, markPosition);
    }

    private void openFirstChunk() {
        chunkIterator = new RopeIterator(source, null);
        currentBuffer = chunkIterator.next();
        currentLength = currentBuffer.size();
        // Zeroing both counters makes positions absolute again after a reset.
        chunkOffset = consumedChunks = 0;
    }

    /**
     * Does nothing until chunkOffset reaches currentLength, so calling it before every read is
     * harmless. A zero-length chunk already meets that test, and the next call moves past it.
     */
    private void advanceChunk() {
        if (currentBuffer != null && chunkOffset == currentLength) {
            consumedChunks += currentLength;
            chunkOffset = 0;
            if (chunkIterator.hasNext()) {
                currentBuffer = chunkIterator.next();
                currentLength = currentBuffer.size();
            } else {
                currentBuffer = null;
                currentLength = 0;
            }
        }
    }
}
