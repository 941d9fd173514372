/*
 * A client for one bound remote service: it passes the fixed value 39, its settings and both
 * listeners to ServiceClient. The service action, session package and interface descriptor are
 * each built at call time from a literal by shifting every code point with a short key plus the
 * character's index. The descriptor then turns a binder into a RemoteCallback.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ConnectionClient extends ServiceClient {
    public ConnectionClient(Context context, Looper looper, ClientSettings clientSettings, ClientCallbacks2 connectedListener, Callback4 connectionFailedListener) {
        super(context, looper, 39, clientSettings, connectedListener, connectionFailedListener);
    }

    @Override
    public final String getServiceAction() {
        return Utils2.decodeOffset("", (short) (RandomState.getSeed() ^ 0x5cb5));
    }

    @Override
    public final String getSessionPackage() {
        short s = (short) (KeySource.key() ^ 0xffffff37);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.nextCodePoint();
            CharCodec op = CharCodec.of(codePoint);
            iArr[i] = op.fromValue(s + i + op.toValue(codePoint));
            i++;
        }
        return new String(iArr, 0, i);
    }

    @Override
    public final IInterface createServiceInterface(IBinder service) {
        // A null binder gives null rather than a proxy.
        if (service == null) {
            return null;
        }
        short s = (short) (SecureRandomSource2.getFallbackInt() ^ 0x578c);
        short s2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2af1);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.nextCodePoint();
            CharCodec op = CharCodec.of(codePoint);
            iArr[i] = op.fromValue(s + i + op.toValue(codePoint) + s2);
            i++;
        }
        IInterface iface = service.queryLocalInterface(new String(iArr, 0, i));
        // A local object that is already a RemoteCallback is returned as is; anything else,
        // including a null lookup result, is wrapped in a RemoteCallbackProxy around the binder.
        if (iface instanceof RemoteCallback) {
            return (RemoteCallback) iface;
        }
        return new RemoteCallbackProxy(service);
    }
}
