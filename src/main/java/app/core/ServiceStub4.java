package app.core;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder side of a flag provider: takes each call from its transaction code and answers it from the
 * flag values that a subclass reads.
 */
public abstract class ServiceStub4 extends BinderStub3 {
    protected ServiceStub4() {
        super(null);
    }

    /** Prepares the provider with the context that {@code context} wraps. */
    public abstract void init(RemoteInterface context);

    public abstract boolean getBooleanFlagValue(String name, boolean defaultValue, int mode);

    public abstract int getIntFlagValue(String name, int defaultValue, int mode);

    public abstract long getLongFlagValue(String name, long defaultValue, int mode);

    public abstract String getStringFlagValue(String name, String defaultValue, int mode);

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                init(ServiceStub3.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 2: {
                boolean value = getBooleanFlagValue(data.readString(), ParcelUtils.readBoolean(data), data.readInt());
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, value);
                return true;
            }
            case 3: {
                int value = getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(value);
                return true;
            }
            case 4: {
                long value = getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                reply.writeNoException();
                reply.writeLong(value);
                return true;
            }
            case 5: {
                String value = getStringFlagValue(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeString(value);
                return true;
            }
            default:
                return false;
        }
    }
}
