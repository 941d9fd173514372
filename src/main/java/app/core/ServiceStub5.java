/*
 * Server-side Binder stub for RemoteService4. asInterface gives callers either the local object or
 * a proxy over the binder. handleTransaction unpacks incoming transactions by code, calls the
 * matching abstract method and writes its result into the reply parcel. Codes 2 to 19 are queries
 * that write a value back. Codes 20 to 27 are commands that read their arguments from the data
 * parcel and reply with only a status header.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub5 extends BinderStub3 implements RemoteService4 {
    /**
     * The base stub receives the decoded interface descriptor, and asInterface looks this
     * descriptor up to find a local implementation.
     */
    public ServiceStub5() {
        super(CipherReflectionUtil.decodeStringWithKey("",
                (short) (0xffff9b0e ^ SeedState.getSeed()), (short) (0xfffff598 ^ SeedState.getSeed())));
    }

    /**
     * A null binder gives null, so callers must handle a missing service.
     */
    public static RemoteService4 asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Decodes the descriptor by adding to each code point its position times k2, XORed with
        // k1.
        short k1 = (short) (0x28a1 ^ SecureRandomSource.getSeedInt());
        short k2 = (short) (0x4c52 ^ SecureRandomSource.getSeedInt());
        StringBuilder sb1 = new StringBuilder();
        int idx5 = 0;
        for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int p = codec.toValue(cp);
            int t8 = p + (idx5 * k2 ^ k1);
            idx5++;
            sb1.appendCodePoint(codec.fromValue(t8));
        }
        String desc = sb1.toString();
        // queryLocalInterface returns an object only when the binder lives in this process and is
        // registered under this descriptor; then calls skip parceling. Otherwise a
        // RemoteServiceProxy forwards every call across the process boundary.
        IInterface iface = obj.queryLocalInterface(desc);
        if (iface instanceof RemoteService4) {
            return (RemoteService4) iface;
        }
        return new RemoteServiceProxy(obj);
    }

    /**
     * Returns true once a code is handled. Each case runs the method first and writes the
     * no-exception header before any result, because the proxy reads the reply in that same order.
     */
    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2:
                RemoteInterface e = getNext();
                // Interface results are written as strong binders, which the caller can turn back
                // into interfaces; booleans and Parcelables go through ParcelHelper.
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, e);
                return true;
            case 3:
                Bundle bundle = getBundle();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, bundle);
                return true;
            case 4:
                int index = getIndex();
                reply.writeNoException();
                reply.writeInt(index);
                return true;
            case 5:
                RemoteService4 uv = getChild();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, uv);
                return true;
            case 6:
                RemoteInterface f = getQueue();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, f);
                return true;
            case 7:
                boolean isReady = isReady();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isReady);
                return true;
            case 8:
                String title = getTitle();
                reply.writeNoException();
                reply.writeString(title);
                return true;
            case 9:
                RemoteService4 uv2 = getParent();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, uv2);
                return true;
            case 10:
                int count = getCount();
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            case 11:
                boolean isBuffering = isBuffering();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isBuffering);
                return true;
            case 12:
                RemoteInterface g = getCurrent();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, g);
                return true;
            case 13:
                boolean isPlaying = isPlaying();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isPlaying);
                return true;
            case 14:
                boolean isConnected = isConnected();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isConnected);
                return true;
            case 15:
                boolean isEnabled = isEnabled();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isEnabled);
                return true;
            case 16:
                boolean isExpanded = isExpanded();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isExpanded);
                return true;
            case 17:
                boolean isHidden = isHidden();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isHidden);
                return true;
            case 18:
                boolean isLocked = isLocked();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isLocked);
                return true;
            case 19:
                boolean isSelected = isSelected();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isSelected);
                return true;
            case 20:
                // The incoming binder is wrapped as a ServiceStub3 interface before it is passed
                // on; case 27 does the same to add instead of remove.
                removeFromQueue(ServiceStub3.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 21:
                setMuted(ParcelHelper.readBoolean(data));
                reply.writeNoException();
                return true;
            case 22:
                setEnabledFlag(ParcelHelper.readBoolean(data));
                reply.writeNoException();
                return true;
            case 23:
                setShuffle(ParcelHelper.readBoolean(data));
                reply.writeNoException();
                return true;
            case 24:
                setVisible(ParcelHelper.readBoolean(data));
                reply.writeNoException();
                return true;
            case 25:
                // The Intent is rebuilt from the data parcel with Intent.CREATOR, through
                // ParcelHelper.
                Intent intent = ParcelHelper.createParcelable(data, Intent.CREATOR);
                sendIntent(intent);
                reply.writeNoException();
                return true;
            case 26:
                Intent intent2 = ParcelHelper.createParcelable(data, Intent.CREATOR);
                // The Intent is read before the int, so the sender must write them in that order
                // or the int is taken from the wrong position.
                startActivity(intent2, data.readInt());
                reply.writeNoException();
                return true;
            case 27:
                addToQueue(ServiceStub3.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            default:
                // Any code not listed, including 1, returns false, which leaves the transaction to
                // Binder's default handling.
                return false;
        }
    }
}
