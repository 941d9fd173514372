/*
 * Streams the payload of an HTTP/2 header block that spans several frames, presenting the
 * fragments as one continuous source. read serves bytes from the current frame while bytesLeft is
 * nonzero. When it reaches zero, read skips pending padding, returns -1 once the END_HEADERS flag
 * (4) has been seen, or else parses the next frame header. That header must be a CONTINUATION
 * frame on the same stream, or an IOException is thrown.
 */
package app.core;

import java.io.IOException;
import java.util.logging.Level;

public final class ContinuationFrameSource implements StreamSource2 {
    /**
     * Payload bytes of the current frame not yet handed to the caller.
     */
    public int bytesLeft;
    public byte flags;
    public int length;
    public int streamId;
    /**
     * Padding to skip before the next frame header is read; it is reset to 0 once skipped.
     */
    public short pendingSkip;
    public final BufferSource source;

    public ContinuationFrameSource(BufferSource source) {
        this.source = source;
    }

    @Override // app.core.StreamSource2
    public long read(Buffer3 sink, long byteCount) throws IOException {
        // This is a loop because a CONTINUATION frame may carry an empty payload, in which case
        // the next header is read at once.
        while (this.bytesLeft == 0) {
            this.source.skip(this.pendingSkip);
            this.pendingSkip = (short) 0;
            if ((this.flags & 4) != 0) {
                return -1L;
            }
            readContinuationHeader();
        }
        // The request is capped at the frame remainder, so header bytes of the next frame never
        // reach the caller; asking for 100 with 30 left reads at most 30.
        long read = this.source.read(sink, Math.min(byteCount, this.bytesLeft));
        if (read == -1) {
            return -1L;
        }
        this.bytesLeft = (int) (this.bytesLeft - read);
        return read;
    }

    @Override // app.core.StreamSource2
    public Timeout timeout() {
        return this.source.timeout();
    }

    private void readContinuationHeader() throws IOException {
        // Saved so the new frame's stream id can be compared against it.
        int previousStreamId = this.streamId;
        this.length = this.bytesLeft = Http2Frames.readMedium(this.source);
        byte type = (byte) (this.source.readByte() & 255);
        this.flags = (byte) (this.source.readByte() & 255);
        // The header is formatted and logged only when FINE logging is enabled.
        if (Http2Frames.logger().isLoggable(Level.FINE)) {
            Http2Frames.logger().fine(Messages2.formatLog(true, this.streamId, this.length, type, this.flags));
        }
        // Masking with Integer.MAX_VALUE clears the reserved top bit of the 32-bit stream id
        // field.
        int newStreamId = this.streamId = this.source.readInt() & Integer.MAX_VALUE;
        // 9 is the CONTINUATION frame type
        if (type != 9) {
            Object[] arrobject = new Object[]{type};
            throw Http2Frames.ioException(CipherReflectionUtil.decodeStringWithXor("", (short) (SeedState.getSeed() ^ (-11593))), arrobject);
        }
        // A continuation on another stream is rejected, so only a matching id returns normally.
        if (newStreamId == previousStreamId) {
            return;
        }
        Object[] arrobject = new Object[]{};
        throw Http2Frames.ioException(CryptoUtil.decode("", (short) (KeyProviderI.getKey() ^ (-29234)), (short) (KeyProviderI.getKey() ^ (-1291))), arrobject);
    }

    @Override // app.core.StreamSource2
    public void close() throws IOException {
    }
}
