package app.core;

import android.os.Handler;
import android.os.Looper;

public final class ScanHandler extends Handler {
    public static MessageDispatcher dispatcher;

    public ScanHandler() {
    }

    public ScanHandler(Looper looper) {
        super(looper);
    }
}
