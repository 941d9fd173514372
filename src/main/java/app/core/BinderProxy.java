/*
 * Client-side binder proxy for a scan service: it sends a startScan call across process boundaries
 * and turns the binder returned in the reply into a ScanResponse. The interface descriptor given
 * to the base class and the one used to look up the returned binder are both built at runtime by
 * shifting a literal's code points. startScan marshals the callback and request into a fresh
 * request parcel, performs transaction 1, reads the reply and then recycles it.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy extends BinderProxy3 implements IScanService {
    public BinderProxy(IBinder iBinder) {
        // The descriptor must exist before super() runs, which is why it comes from a static
        // helper and not an instance method.
        super(iBinder, decodeDescriptor());
    }

    private static String decodeDescriptor() {
        short seed = (short) (RandomSource.nextInt2() ^ 0x76bb);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point's codec value is raised by the seed plus its position in the
            // literal.
            codePoints[i] = codec.fromValue(seed + i + codec.toValue(codePoint));
            i++;
        }
        return new String(codePoints, 0, i);
    }

    @Override
    public final ScanResponse startScan(RemoteInterface callback, StringParcelable request) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The callback is written before the request; the receiving side has to read them in this
        // same order.
        ParcelHelper.writeInterface(newRequestParcel, callback);
        ParcelHelper.writeParcelable(newRequestParcel, request);
        Parcel transactForReply = transactForReply(1, newRequestParcel);
        IBinder readStrongBinder = transactForReply.readStrongBinder();
        ScanResponse response;
        // A null binder in the reply yields a null response, not an error.
        if (readStrongBinder == null) {
            response = null;
        } else {
            short seed = (short) (KeyProviderB.key() ^ 0xffffa617);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[i] = codec.fromValue(seed + seed + seed + i + codec.toValue(codePoint));
                i++;
            }
            // queryLocalInterface returns the implementation itself when the binder lives in this
            // process; otherwise the binder is wrapped in BinderProxy5 so calls go through IPC.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(new String(codePoints, 0, i));
            response = queryLocalInterface instanceof ScanResponse ? (ScanResponse) queryLocalInterface : new BinderProxy5(readStrongBinder);
        }
        // The reply is recycled only after the binder has been read from it.
        transactForReply.recycle();
        return response;
    }
}
