package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The binder that a media session calls back on: each call is handed, as a message, to the controller's
 * callback ({@link BinderDeathCallback}) on its handler's thread, for as long as that callback lives.
 */
public class LegacyBinderProxy extends ServiceStub {
    public final WeakReference<BinderDeathCallback> callback;

    public LegacyBinderProxy(BinderDeathCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    private void post(int what, Object obj, Bundle data) {
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.sendMessage(what, obj, data);
        }
    }

    @Override
    public void onEvent(String event, Bundle extras) {
        post(CallbackHandler.WHAT_STRING_BUNDLE, event, extras);
    }

    /** The session is gone. */
    @Override
    public void onReset() throws RemoteException {
        onStarted();
    }

    public void onStarted() throws RemoteException {
        post(CallbackHandler.WHAT_FINISH, null, null);
    }

    @Override
    public void onStatusChanged(PlaybackState2 state) {
        post(CallbackHandler.WHAT_SUPPORT_ITEM, state, null);
    }

    @Override
    public void onDataChanged(ParcelData metadata) throws RemoteException {
        onStatusChanged(metadata);
    }

    public void onStatusChanged(ParcelData metadata) throws RemoteException {
        post(CallbackHandler.WHAT_ITEM_LIST, metadata, null);
    }

    @Override
    public void onListChanged(List<ObjectReference> queue) throws RemoteException {
        onItemsLoaded(queue);
    }

    public void onItemsLoaded(List<ObjectReference> queue) throws RemoteException {
        post(CallbackHandler.WHAT_LIST, queue, null);
    }

    @Override
    public void onTextChanged(CharSequence title) throws RemoteException {
        onMessageReceived(title);
    }

    public void onMessageReceived(CharSequence title) throws RemoteException {
        post(CallbackHandler.WHAT_CHAR_SEQUENCE, title, null);
    }

    @Override
    public void onExtrasChanged(Bundle extras) throws RemoteException {
        onResultReceived(extras);
    }

    public void onResultReceived(Bundle extras) throws RemoteException {
        post(CallbackHandler.WHAT_BUNDLE, extras, null);
    }

    /** The session's volume info changed. */
    @Override
    public void onConfigChanged(VersionInfo info) throws RemoteException {
        onEventReceived(info);
    }

    public void onEventReceived(VersionInfo info) throws RemoteException {
        ActionItem controls = info == null ? null
                : new ActionItem(info.major, info.revision, info.minor, info.patch, info.build);
        post(CallbackHandler.WHAT_DW_ITEM, controls, null);
    }

    /** The repeat mode changed. */
    @Override
    public void onIndexChanged(int repeatMode) {
        post(CallbackHandler.WHAT_INTEGER, repeatMode, null);
    }

    /** The old form of the shuffle mode: no longer sent on. */
    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    /** Captioning was turned on or off. */
    @Override
    public void onToggleChanged(boolean enabled) {
        post(CallbackHandler.WHAT_BOOLEAN, enabled, null);
    }

    /** The shuffle mode changed. */
    @Override
    public void onLevelChanged(int shuffleMode) {
        post(CallbackHandler.WHAT_INTEGER_TWO, shuffleMode, null);
    }

    /** The session is ready. */
    @Override
    public void onClear() {
        post(CallbackHandler.WHAT_RESET, null, null);
    }
}
