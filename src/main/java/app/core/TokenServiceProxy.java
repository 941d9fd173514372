/*
 * Client side of a Binder interface. The constructor hands the remote binder and a descriptor
 * string to BinderProxy3, and each method sends one transaction and reads its reply. getStatus
 * uses code 1 and getVersion uses code 2, so the receiving side must dispatch on the same codes.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TokenServiceProxy extends BinderProxy3 implements IDeviceService {
    // decodes the obfuscated interface descriptor
    private static String decodeName() {
        // Runs on each construction, rebuilding the descriptor string from its key and
        // DecodeTable.
        short key = (short) (SeedState.getSeed() ^ 0xffffbb29);
        int[] iArr = new int["".length()];
        CodePointIterator ci = new CodePointIterator("");
        int iw = 0;
        while (ci.hasNext()) {
            int codePointAt = ci.next();
            CharCodec decoder = CharCodec.forCodePoint(codePointAt);
            int offset = decoder.offsetOf(codePointAt);
            short[] table = DecodeTable.table;
            iArr[iw] = decoder.toChar((table[iw % table.length] ^ key + key + iw) + offset);
            iw++;
        }
        return new String(iArr, 0, iw);
    }

    public TokenServiceProxy(IBinder serviceObject) {
        super(serviceObject, decodeName());
    }

    @Override // app.core.IDeviceService
    public final RemoteInterface getStatus() throws RemoteException {
        Parcel _data = obtainData();
        Parcel _reply = transact(1, _data);
        // The reply carries a binder reference, which ServiceStub3.asInterface wraps into a
        // RemoteInterface.
        RemoteInterface _result = ServiceStub3.asInterface(_reply.readStrongBinder());
        // The reply is recycled only after its value has been read, since reading it after
        // recycling would be invalid.
        _reply.recycle();
        return _result;
    }

    @Override // app.core.IDeviceService
    public final int getVersion() throws RemoteException {
        Parcel _data = obtainData();
        Parcel _reply = transact(2, _data);
        int _result = _reply.readInt();
        _reply.recycle();
        return _result;
    }
}
