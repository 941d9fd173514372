/*
 * Client-side Binder proxy implementing AuthSession. Each method gets a request Parcel from
 * BinderProxy3, writes its arguments, sends them under a fixed transaction code and reads back one
 * typed value. The write order in each method must match the order in which the remote side reads
 * the arguments. Each reply parcel is recycled once its single value has been read.
 * registerCallback sends a binder interface and reads no reply value.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy5
        extends BinderProxy3
        implements AuthSession {

    public RemoteServiceProxy5(IBinder binder) {
        // The second constructor argument is computed by Utils2.decodeTriple from KeyProviderI's
        // value XORed with a constant.
        super(binder, Utils2.decodeTriple("", (short) ((KeyProviderI.get() ^ 0xffff933a))));
    }

    /** transact code 3:
     *  writes (String, int, int) -> int
     */
    @Override
    public final int fetchCount(String a, int b, int c) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(a);
        data.writeInt(b);
        data.writeInt(c);
        Parcel reply = transact(3, data);
        // The value must be read before recycle(), because a recycled Parcel must not be used
        // again.
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    /** transact code 5:
     *  writes (String, String, int) -> String
     */
    @Override
    public final String fetchName(String a, String b, int c) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(a);
        data.writeString(b);
        data.writeInt(c);
        Parcel reply = transact(5, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    /** transact code 4:
     *  writes (String, long, int) -> long
     */
    @Override
    public final long fetchTimestamp(String a, long b, int c) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(a);
        data.writeLong(b);
        data.writeInt(c);
        Parcel reply = transact(4, data);
        long result = reply.readLong();
        reply.recycle();
        return result;
    }

    /** transact code 1:
     *  writes (RemoteInterface) -> void
     */
    @Override
    public final void registerCallback(RemoteInterface ua) throws RemoteException {
        Parcel data = newRequestParcel();
        // The callback goes out as a strong interface reference so the remote side can call back
        // into it.
        ParcelUtils.writeStrongInterface(data, ua);
        // Code 1 returns nothing, so transactVoid is used and no reply parcel is handled here.
        transactVoid(1, data);
    }

    /** transact code 2:
     *  writes (String, boolean, int) -> boolean
     */
    @Override
    public final boolean setFlag(String a, boolean b, int c) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(a);
        // Booleans are written and read through ParcelUtils on both sides of this call so the
        // encoding matches.
        ParcelUtils.writeBoolean(data, b);
        data.writeInt(c);
        Parcel reply = transact(2, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
