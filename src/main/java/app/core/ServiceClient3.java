/*
 * ServiceClient for a bound Android service, passing 51 as the fixed third superclass argument
 * beside the context, looper, settings and callbacks. The subclass supplies the service action and
 * session package strings, both built at call time from keyed text, wraps the IBinder the binding
 * returns, and reports 11925000 as its minimum version.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ServiceClient3 extends ServiceClient {
    public ServiceClient3(Context context, Looper looper, ClientSettings settings, ClientCallbacks2 callbacks, Callback4 callback) {
        super(context, looper, 51, settings, callbacks, callback);
    }

    @Override // app.core.ServiceClient
    public final String getServiceAction() {
        // Each code point is shifted down by the DecodeTable entry at i modulo the table length
        // XORed with i*seed2+seed, so the result depends on position and both key values.
        short seed = (short) (SecureRandomSource.getSeedInt() ^ 7133);
        short seed2 = (short) (SecureRandomSource.getSeedInt() ^ 18979);
        int[] decoded = new int[""
                .length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            int index = forCodePoint.getIndex(nextCodePoint);
            short[] table = DecodeTable.table;
            decoded[i] = forCodePoint.toChar(index - (table[i % table.length] ^ ((i * seed2) + seed)));
            i++;
        }
        return new String(decoded, 0, i);
    }

    @Override // app.core.ServiceClient
    public final String getSessionPackage() {
        return APIUtils.decodeAsciiXor("",
                (short) (KeySource.key() ^ 43122));
    }

    @Override // app.core.ServiceClient
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // In the same process queryLocalInterface returns the local object, used directly if it is
        // a ServiceInterface; otherwise a RemoteProxy forwards calls across the binder.
        IInterface iInterface = binder.queryLocalInterface(CryptoUtil.decode("",
                (short) (RandomState.getSeed() ^ 21613), (short) (RandomState.getSeed() ^ 15208)));
        if (iInterface instanceof ServiceInterface) {
            return (ServiceInterface) iInterface;
        }
        return new RemoteProxy(binder);
    }

    @Override // app.core.ServiceClient
    public final int getMinApkVersion() {
        return 11925000;
    }
}
