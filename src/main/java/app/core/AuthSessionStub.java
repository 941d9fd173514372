/*
 * Adapts the AuthSession interface onto an Android binder. The constructor registers with
 * RemoteBinder under a descriptor built by TextDecoder. asInterface turns an incoming IBinder into
 * either the in-process implementation or a RemoteServiceProxy5. onCustomTransact unpacks each
 * incoming transaction into a call on one of the abstract AuthSession methods. For every handled
 * code it reads the arguments from data in a fixed order, calls the method, and then writes
 * writeNoException followed by any result into reply, so the sending side must write its arguments
 * in that same order.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AuthSessionStub extends RemoteBinder implements AuthSession {

    public AuthSessionStub() {
        super(TextDecoder.decode("", (short) (KeySource.getValue() ^ 0xffff880e), (short) (KeySource.getValue() ^ 0xffffa3a0)));
    }

    /**
     * Returns the local implementation behind the binder, or a proxy for a remote one.
     */
    public static AuthSession asInterface(IBinder obj) {
        // A null binder gives null rather than a proxy.
        if (obj == null) {
            return null;
        }

        // queryLocalInterface returns an object only when the binder lives in this process and was
        // attached under the matching descriptor; otherwise the call crosses processes through the
        // proxy.
        IInterface iin = obj.queryLocalInterface(TextDecoder.decodeOffset("", (short) (KeySource.getValue() ^ 0xffffb379)));

        if (iin instanceof AuthSession) {
            return (AuthSession) iin;
        } else {
            return new RemoteServiceProxy5(obj);
        }
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Returning true marks a code as handled; any code other than 1 to 5 returns false so the
        // binder layer can treat it as unrecognised.
        switch (code) {
            case 1: {
                // Code 1 carries a callback binder, which ServiceStub3.asInterface wraps; only the
                // no-exception marker is written back.
                registerCallback(ServiceStub3.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case 2: {
                // Codes 2 to 5 share one layout: a string name, then a value of the method's own
                // type, then an int delay.
                String name = data.readString();
                boolean value = ParcelUtils.readBoolean(data);
                int delay = data.readInt();

                boolean result = setFlag(name, value, delay);

                reply.writeNoException();
                // The boolean goes through ParcelUtils, matching the ParcelUtils.readBoolean used
                // for the incoming argument.
                ParcelUtils.writeBoolean(reply, result);
                return true;
            }
            case 3: {
                String name = data.readString();
                int value = data.readInt();
                int delay = data.readInt();

                int result = fetchCount(name, value, delay);

                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 4: {
                String name = data.readString();
                long value = data.readLong();
                int delay = data.readInt();

                long result = fetchTimestamp(name, value, delay);

                reply.writeNoException();
                reply.writeLong(result);
                return true;
            }
            case 5: {
                String name = data.readString();
                String value = data.readString();
                int delay = data.readInt();

                String result = fetchName(name, value, delay);

                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            default:
                return false;
        }
    }
}
