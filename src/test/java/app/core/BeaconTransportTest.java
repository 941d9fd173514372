package app.core;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Binder calls of the remote proxies.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconTransportTest {

    /** A remote end that keeps the code of the last call it got. */
    static final class FakeBinder extends Binder {
        int lastCode;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            lastCode = code;
            return true;
        }
    }

    @Test
    public void transactVoidSendsTheGivenCode() throws RemoteException {
        FakeBinder remote = new FakeBinder();
        BinderProxy3 proxy = new BinderProxy3(remote, "");
        proxy.transactVoid(4, proxy.obtainParcel());
        assertEquals(4, remote.lastCode);
    }
}
