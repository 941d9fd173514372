package app.core;

import android.os.IBinder;

public final class BinderProxy4 extends BinderProxy3 implements RemoteInterface {
    public BinderProxy4(IBinder iBinder) {
        super(iBinder, Utils2.decodeSum("", (short) (KeySource.key() ^ (-13646)), (short) (KeySource.key() ^ (-21967))));
    }
}
