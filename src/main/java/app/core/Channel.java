package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/** Writes the frames of a SPDY or HTTP/2 connection. */
public interface Channel extends Closeable {
    void ackSettings(Settings peerSettings) throws IOException;

    void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
            List<SecretPair> headerBlock) throws IOException;

    void synReply(boolean outFinished, int streamId, List<SecretPair> headerBlock) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    /** The largest data frame that {@link #data} may be given. */
    int maxDataLength();

    void data(boolean outFinished, int streamId, Buffer3 source, int byteCount) throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void flush() throws IOException;

    /** The same as {@link #rstStream}. */
    default void resetStream(int streamId, ErrorCode errorCode) throws IOException {
        rstStream(streamId, errorCode);
    }

    /** The same as {@link #rstStream}. */
    default void send(int streamId, ErrorCode errorCode) throws IOException {
        rstStream(streamId, errorCode);
    }

    /** The same as {@link #windowUpdate}. */
    default void writeRange(int streamId, long windowSizeIncrement) throws IOException {
        windowUpdate(streamId, windowSizeIncrement);
    }

    /** The same as {@link #windowUpdate}. */
    default void writeUpdate(int streamId, long windowSizeIncrement) throws IOException {
        windowUpdate(streamId, windowSizeIncrement);
    }
}
