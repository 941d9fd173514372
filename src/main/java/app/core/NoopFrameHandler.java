package app.core;

import java.io.IOException;
import java.util.List;

/**
 * A FrameHandler that ignores all frames sent.
 */
public class NoopFrameHandler implements FrameHandler {

    @Override
    public void onRstStream(int streamId, ErrorCode error) {
    }

    @Override
    public boolean onDataFrame(int streamId, Buffer3 source, int byteCount, boolean inFinished)
            throws IOException {
        // We need to make sure this frame is consumed.
        source.skip(byteCount);
        return true;
    }

    @Override
    public boolean onHeaders(int streamId, List<StringPair4> headerBlock) {
        return true;
    }

    @Override
    public boolean onPushPromise(int streamId, List<StringPair4> requestHeaders, boolean outFinished) {
        return true;
    }
}
