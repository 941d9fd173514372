/*
 * Client side of a binder interface: each method packs its arguments into a request parcel, sends
 * it under its own transaction code and unpacks the reply. Arguments are written in a fixed order
 * that the remote side must read in the same order. Each reply is read in full before it is
 * recycled. The interface descriptor is built from code points and handed to BinderProxy3 at
 * construction.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy5
        extends BinderProxy3
        implements IRemoteCache {
    public ServiceProxy5(IBinder binder) {
        // decodeDescriptor must be static because it runs inside the super constructor call,
        // before the instance exists.
        super(binder, ServiceProxy5.decodeDescriptor());
    }

    // decodes the interface descriptor
    private static String decodeDescriptor() {
        short mask = (short)(SecureRandomSource.getSeedInt() ^ 0xb57);
        short step = (short)(SecureRandomSource.getSeedInt() ^ 0x3f39);
        int[] codes = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int n = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.decode(cp);
            // Because * binds tighter than ^, the key is (n * step) ^ mask, which at n = 0 is just
            // mask.
            int key = n * step ^ mask;
            codes[n] = codec.encode(value - key);
            ++n;
        }
        return new String(codes, 0, n);
    }

    @Override
    public final RemoteInterface removeEntry(RemoteInterface target, String name, int flags) throws RemoteException {
        Parcel data = this.newRequest();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        data.writeInt(flags);
        Parcel reply = this.sendRequest(2, data);
        RemoteInterface result = ServiceStub3.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read; reading after this line would
        // use a released parcel.
        reply.recycle();
        return result;
    }

    @Override
    public final int checkEntry(RemoteInterface target, String name, boolean flag) throws RemoteException {
        Parcel data = this.newRequest();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        ParcelHelper.writeBoolean(data, flag);
        Parcel reply = this.sendRequest(3, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final RemoteInterface fetchEntry(RemoteInterface target, String name, int flags) throws RemoteException {
        Parcel data = this.newRequest();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        data.writeInt(flags);
        Parcel reply = this.sendRequest(4, data);
        RemoteInterface result = ServiceStub3.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int hasEntry(RemoteInterface target, String name, boolean flag) throws RemoteException {
        Parcel data = this.newRequest();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        ParcelHelper.writeBoolean(data, flag);
        Parcel reply = this.sendRequest(5, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int getEntryCount() throws RemoteException {
        Parcel data = this.newRequest();
        Parcel reply = this.sendRequest(6, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final RemoteInterface updateFlag(RemoteInterface target, String name, boolean flag) throws RemoteException {
        Parcel data = this.newRequest();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        ParcelHelper.writeBoolean(data, flag);
        Parcel reply = this.sendRequest(7, data);
        RemoteInterface result = ServiceStub3.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final RemoteInterface insertEntry(RemoteInterface target, String name, int flags, RemoteInterface extra) throws RemoteException {
        Parcel data = this.newRequest();
        ParcelHelper.writeInterface(data, target);
        data.writeString(name);
        data.writeInt(flags);
        ParcelHelper.writeInterface(data, extra);
        Parcel reply = this.sendRequest(8, data);
        RemoteInterface result = ServiceStub3.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
