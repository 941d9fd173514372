package app.core;

import java.io.IOException;
import java.util.List;

public interface ScanListener2 {

    public static final ScanListener2 NOOP = new NoOpFrameListener();


    public boolean onRegionEnter(int value, List<SecretPair> toBeRefactored2);

    boolean onRegionChange(int id, BufferSource buffer, int length, boolean newSession) throws IOException;

    boolean onRegionExit(int value, List<SecretPair> results, boolean internal);

    void onError(int value, ErrorCode errorCode);

    /** The same as {@link #onRegionEnter}: a pushed request; true cancels the pushed stream. */
    default boolean tryCancel(int value, List<SecretPair> requestHeaders) {
        return onRegionEnter(value, requestHeaders);
    }

    /** The same as {@link #onRegionExit}: the headers of a pushed response; true cancels the stream. */
    default boolean remove(int value, List<SecretPair> results, boolean internal) {
        return onRegionExit(value, results, internal);
    }

    /** The same as {@link #onError}: the peer reset a pushed stream. */
    default void onRemoved(int value, ErrorCode errorCode) {
        onError(value, errorCode);
    }

    /** A stream that the peer opened on its own: none is taken, so it is refused. */
    default void onStream(Stream2 stream) throws IOException {
        stream.closeWithError(ErrorCode.REFUSED_STREAM);
    }
}
