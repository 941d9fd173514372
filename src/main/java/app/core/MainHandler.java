/*
 * Handler subclass whose three constructors forward to Handler; sharedCallback is static and so
 * shared by all instances.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public static MarkerInterface sharedCallback;

    public MainHandler() {
    }

    public MainHandler(Looper looper) {
        super(looper);
    }

    public MainHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
