package app.core;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.KeyEvent;

import java.util.List;

/**
 * Binder interface for a remote media session, where each call may throw RemoteException. It
 * covers queue editing, transport controls, preparing and playing by media id, search or URI, and
 * volume, captioning, repeat, shuffle and rating settings. It also covers custom actions and
 * commands, callback registration, and getters for playback state, metadata, extras, errors and
 * the session's package name.
 */
public interface SessionBinder extends IInterface {
    void addQueueItem(MediaItemDescription mediaItemDescription) throws RemoteException;

    void addQueueItemAt(MediaItemDescription mediaItemDescription, int i) throws RemoteException;

    /**
     * adjustVolume and setVolumeTo share the same signature of two ints and a string, while
     * adjustVolumeBy takes a single int.
     */
    void adjustVolume(int i, int i2, String str) throws RemoteException;

    void adjustVolumeBy(int i) throws RemoteException;

    void fastForward() throws RemoteException;

    PendingIntent getSessionActivity() throws RemoteException;

    PlaybackState2 getPlaybackState() throws RemoteException;

    long getFlags() throws RemoteException;

    boolean isCaptioningEnabled() throws RemoteException;

    VersionInfo getPlaybackInfo() throws RemoteException;

    /**
     * Pairs with unregisterCallback, which takes the same BinderProxy2 type.
     */
    void registerCallback(BinderProxy2 binderProxy2) throws RemoteException;

    void rewind() throws RemoteException;

    void stop() throws RemoteException;

    void sendCustomAction(String str, Bundle bundle) throws RemoteException;

    void unregisterCallback(BinderProxy2 binderProxy2) throws RemoteException;

    void sendCommand(String str, Bundle bundle) throws RemoteException;

    CharSequence getErrorMessage() throws RemoteException;

    /**
     * Like sendCommand, but also passes a ResultReceiverParcel for a reply.
     */
    void sendCommandWithResult(String str, Bundle bundle, ResultReceiverParcel resultReceiverParcel) throws RemoteException;

    List<ObjectReference> getQueue() throws RemoteException;

    void removeQueueItem(MediaItemDescription mediaItemDescription) throws RemoteException;

    /**
     * The play and prepare variants by media id, search or URI each take an accompanying Bundle,
     * while prepare itself takes none.
     */
    void playFromMediaId(String str, Bundle bundle) throws RemoteException;

    void playFromUri(Uri uri, Bundle bundle) throws RemoteException;

    void prepare() throws RemoteException;

    void prepareFromMediaId(String str, Bundle bundle) throws RemoteException;

    void prepareFromSearch(String str, Bundle bundle) throws RemoteException;

    void prepareFromUri(Uri uri, Bundle bundle) throws RemoteException;

    void skipToQueueItem(int i) throws RemoteException;

    void skipToNext() throws RemoteException;

    void skipToPrevious() throws RemoteException;

    boolean isRepeatActive() throws RemoteException;

    boolean isTransportActive() throws RemoteException;

    void pause() throws RemoteException;

    void setCaptioningEnabled(boolean enabled) throws RemoteException;

    void setMetadata(Rating2 rating2) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    int getRatingType() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    void setPlaybackSpeed(long j) throws RemoteException;

    void seekTo(long j) throws RemoteException;

    void setRating(Rating2 rating2, Bundle bundle) throws RemoteException;

    void setRatingType(int i) throws RemoteException;

    int getShuffleMode() throws RemoteException;

    void setVolumeTo(int i, int i2, String str) throws RemoteException;

    /**
     * Delivers a key event to the session and returns a boolean result for it.
     */
    boolean sendMediaButton(KeyEvent keyEvent) throws RemoteException;

    ParcelData getMetadata() throws RemoteException;

    String getQueueTitle() throws RemoteException;

    void stopRewinding() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    String getPackageName() throws RemoteException;
}
