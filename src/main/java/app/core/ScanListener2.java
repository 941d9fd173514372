package app.core;

import java.io.IOException;
import java.util.List;

public interface ScanListener2 {

    public static final ScanListener2 NOOP = new NoOpFrameListener();


    public boolean onRegionEnter(int value, List<SecretPair> toBeRefactored2);

    boolean onRegionChange(int id, BufferSource buffer, int length, boolean newSession) throws IOException;

    boolean onRegionExit(int value, List<SecretPair> results, boolean internal);

    void onError(int value, ErrorCode errorCode);
}
