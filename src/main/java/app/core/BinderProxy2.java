package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The remote callback of a media session's controller: it is told of the session's events and
 * of each change of its state.
 */
public interface BinderProxy2 extends IInterface {
    void onEvent(String event, Bundle extras) throws RemoteException;

    void onReset() throws RemoteException;

    void onStatusChanged(PlaybackState2 state) throws RemoteException;

    void onDataChanged(ParcelData metadata) throws RemoteException;

    void onListChanged(List<ObjectReference> queue) throws RemoteException;

    void onTextChanged(CharSequence title) throws RemoteException;

    void onExtrasChanged(Bundle extras) throws RemoteException;

    void onConfigChanged(VersionInfo info) throws RemoteException;

    void onIndexChanged(int repeatMode) throws RemoteException;

    void onEnabledChanged(boolean enabled) throws RemoteException;

    void onToggleChanged(boolean enabled) throws RemoteException;

    void onLevelChanged(int shuffleMode) throws RemoteException;

    void onClear() throws RemoteException;
}
