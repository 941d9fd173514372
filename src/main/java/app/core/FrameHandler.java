package app.core;

import java.io.IOException;
import java.util.List;

/** Decides what to do with the streams that an HTTP/2 peer pushes; true from a callback cancels the stream. */
public interface FrameHandler {
    void onRstStream(int streamId, ErrorCode error);

    boolean onDataFrame(int streamId, Buffer3 source, int byteCount, boolean inFinished) throws IOException;

    boolean onHeaders(int streamId, List<StringPair4> headerBlock);

    boolean onPushPromise(int streamId, List<StringPair4> requestHeaders, boolean outFinished);
}
