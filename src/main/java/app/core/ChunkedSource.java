/*
 * Reads an HTTP chunked body from the connection's source and hands callers only the chunk data.
 * read parses a chunk-size line whenever the current chunk is used up, then reads at most the rest
 * of that chunk. A zero-size chunk ends the body, after which trailer headers are read and passed
 * to the callback. End of stream inside a chunk aborts the connection and throws. close aborts the
 * connection if chunks remain and ObjectUtils.waitFor with a 100 ms limit returns false.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public class ChunkedSource extends AbstractSource {
    public static final int NO_CHUNK_YET = -1;
    public final ConnectionIo source;
    public final Callback2 trailers;
    /**
     * The -1 marker means no size line has been read yet, so the first readChunkSize has no
     * trailing CRLF of an earlier chunk to skip.
     */
    public int bytesRemainingInChunk = NO_CHUNK_YET;
    public boolean hasMoreChunks = true;

    public ChunkedSource(ConnectionIo source, Callback2 trailersListener) throws IOException {
        super(source, null);
        this.source = source;
        this.trailers = trailersListener;
    }

    @Override
    public long read(Buffer3 sink, long byteCount) throws IOException {
        // Negative counts are rejected, reading after close throws, and once the last chunk has
        // been seen every read returns -1.
        if (byteCount < 0) throw new IllegalArgumentException(CryptoUtil.decode("", (short) (KeyProviderI.getKey() ^ 0xffffb6a4), (short) (KeyProviderI.getKey() ^ 0xffffaec3)) + byteCount);
        if (this.closed) throw new IllegalStateException(TextTools.decodeStringKey("", (short) (RandomState.getSeed() ^ 0x6068)));
        if (!this.hasMoreChunks) return -1;

        if (this.bytesRemainingInChunk == 0 || this.bytesRemainingInChunk == NO_CHUNK_YET) {
            readChunkSize();
            if (!this.hasMoreChunks) return -1;
        }

        // Reads are capped at what is left of the chunk so framing bytes never reach the caller;
        // with 4 bytes left and a request of 8192, at most 4 are read.
        long read = ConnectionIo.getSource(this.source).read(sink, Math.min(byteCount, this.bytesRemainingInChunk));
        // The stream ended before the declared chunk length, so the connection cannot carry
        // another exchange and is aborted before throwing.
        if (read == -1) {
            abortConnection();
            throw new IOException(CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ 0xffffd90e), (short) (SeedState.getSeed() ^ 0xfffffff4)));
        }

        bytesRemainingInChunk -= read;
        return read;
    }

    private void readChunkSize() throws IOException {
        if (bytesRemainingInChunk != NO_CHUNK_YET) {
            // Consumes the line ending that follows the previous chunk's data before the next size
            // line.
            ConnectionIo.getSource(this.source).readLine();
        }

        String chunkSizeString = ConnectionIo.getSource(source).readLine();
        int semicolonIndex = chunkSizeString.indexOf(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6e60)));
        // Anything from the separator found by indexOf onward is cut off before the size is
        // parsed.
        if (semicolonIndex != -1) {
            chunkSizeString = chunkSizeString.substring(0, semicolonIndex);
        }

        try {
            // The size is hexadecimal; a trimmed line of "1a" gives 26.
            bytesRemainingInChunk = Integer.parseInt(chunkSizeString.trim(), 16);
        } catch (NumberFormatException e) {
            throw new ProtocolException(AppUtils.decodeStringOffset("", (short) (KeyProviderB.getKey() ^ 0xffff8408)) + chunkSizeString);
        }

        // A zero size is the last chunk; clearing hasMoreChunks makes this and every later read
        // return -1 after the trailers are handed to the callback.
        if (bytesRemainingInChunk == 0) {
            hasMoreChunks = false;

            HeadersBuilder trailerBuilder = new HeadersBuilder();
            source.readHeaders(trailerBuilder);
            trailers.onTrailers(trailerBuilder.build());

            readTrailers(true);
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) return;

        // A body closed with chunks still unread is aborted unless the wait succeeds, since
        // leftover chunk data would otherwise remain on the connection.
        if (hasMoreChunks && !ObjectUtils.waitFor(this, 100, TimeUnit.MILLISECONDS)){
            abortConnection();
        }

        closed = true;
    }
}
