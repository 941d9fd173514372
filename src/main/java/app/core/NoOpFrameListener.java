package app.core;

import java.io.IOException;
import java.util.List;

/**
 * A {@link ScanListener2} implementation which skips any data received and returns true from every callback.
 */
public final class NoOpFrameListener implements ScanListener2 {
    @Override
    public boolean onRegionChange(int streamId, BufferSource source, int byteCount, boolean last) throws IOException {
        source.skip(byteCount);
        return true;
    }

    @Override
    public boolean onRegionEnter(int streamId, List<SecretPair> pairs) {
        return true;
    }

    @Override
    public boolean onRegionExit(int streamId, List<SecretPair> pairs, boolean last) {
        return true;
    }

    @Override
    public void onError(int streamId, ErrorCode errorCode) {
    }
}
