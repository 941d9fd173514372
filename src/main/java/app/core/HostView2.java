package app.core;

import android.content.Context;
import android.os.Handler;

/**
 * The settings step of a nearable (see {@link GattServiceDetector}): it would bring the device's settings in
 * line with its cloud record before its characteristics are read. What it exchanges is not in this source, so
 * the step is a stand-in that fails the connection rather than go on with settings it has not checked.
 */
public class HostView2 implements Settings2 {
    public final AddressNormalizer store;
    public final Handler handler;

    public HostView2(Context context, AddressNormalizer store) {
        this.store = store;
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public void connect(BleConnection connection, StateListener2 listener) {
        listener.onResult(new GeneralException("nearable settings sync is not available"));
    }

    public static Handler getHandler(HostView2 view) {
        return view.handler;
    }
}
