package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;

/**
 * Calls a media controller's remote callback through its binder, one way. The interface name is
 * hidden in the first commit: it stays blank here.
 */
public class ServiceProxy2 implements BinderProxy2 {
    public final IBinder remote;

    public ServiceProxy2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    private Parcel obtain() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("");
        return data;
    }

    private void send(int code, Parcel data) throws RemoteException {
        try {
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    private static void writeOptional(Parcel data, Parcelable value) {
        if (value != null) {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    @Override
    public void onEvent(String event, Bundle extras) throws RemoteException {
        Parcel data = obtain();
        data.writeString(event);
        writeOptional(data, extras);
        send(1, data);
    }

    @Override
    public void onReset() throws RemoteException {
        send(2, obtain());
    }

    @Override
    public void onStatusChanged(PlaybackState2 state) throws RemoteException {
        Parcel data = obtain();
        writeOptional(data, state);
        send(3, data);
    }

    @Override
    public void onDataChanged(ParcelData metadata) throws RemoteException {
        Parcel data = obtain();
        writeOptional(data, metadata);
        send(4, data);
    }

    @Override
    public void onListChanged(List<ObjectReference> queue) throws RemoteException {
        Parcel data = obtain();
        data.writeTypedList(queue);
        send(5, data);
    }

    @Override
    public void onTextChanged(CharSequence title) throws RemoteException {
        Parcel data = obtain();
        if (title != null) {
            data.writeInt(1);
            TextUtils.writeToParcel(title, data, 0);
        } else {
            data.writeInt(0);
        }
        send(6, data);
    }

    @Override
    public void onExtrasChanged(Bundle extras) throws RemoteException {
        Parcel data = obtain();
        writeOptional(data, extras);
        send(7, data);
    }

    @Override
    public void onConfigChanged(VersionInfo info) throws RemoteException {
        Parcel data = obtain();
        writeOptional(data, info);
        send(8, data);
    }

    @Override
    public void onIndexChanged(int repeatMode) throws RemoteException {
        Parcel data = obtain();
        data.writeInt(repeatMode);
        send(9, data);
    }

    @Override
    public void onEnabledChanged(boolean enabled) throws RemoteException {
        Parcel data = obtain();
        data.writeInt(enabled ? 1 : 0);
        send(10, data);
    }

    @Override
    public void onToggleChanged(boolean enabled) throws RemoteException {
        Parcel data = obtain();
        data.writeInt(enabled ? 1 : 0);
        send(11, data);
    }

    @Override
    public void onLevelChanged(int shuffleMode) throws RemoteException {
        Parcel data = obtain();
        data.writeInt(shuffleMode);
        send(12, data);
    }

    @Override
    public void onClear() throws RemoteException {
        send(13, obtain());
    }
}
