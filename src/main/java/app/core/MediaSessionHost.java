/*
 * Contract for a media session host that callers use to adjust and set volume, dispatch key
 * events, read session state such as flags, extras, playback state, queue items and queue title,
 * register and remove death callbacks, send custom commands, and add or remove listeners tied to a
 * media item description.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import java.util.List;

public interface MediaSessionHost {
    void adjustVolume(int first, int second);

    boolean dispatchKeyEvent(KeyEvent keyEvent);

    long getFlags();

    ActionItem getControls();

    Bundle getExtras();

    SessionCallback getMetadata();

    String getPackageName();

    PlaybackState2 getPlaybackState();

    int getPlaybackLatency();

    List<ObjectReference> getQueueItems();

    CharSequence getQueueTitle();

    int getRatingType();

    PendingIntent getSessionActivity();

    ParcelData getSessionInfo();

    Object getTag();

    int getVolumeControl();

    boolean isActive();

    boolean isShuffleMode();

    /**
     * The Handler is passed along with the callback when registering; removeCallback takes the
     * same callback object.
     */
    void registerCallback(BinderDeathCallback binderDeathCallback, Handler handler);

    void removeCallback(BinderDeathCallback binderDeathCallback);

    /**
     * Standard Android types carry the command's arguments in the Bundle and any reply through the
     * ResultReceiver.
     */
    void sendCommand(String command, Bundle bundle, ResultReceiver resultReceiver);

    void setRepeatMode(int first, int second);

    void setVolumeTo(MediaItemDescription mediaItemDescription, int index);

    void addListener(MediaItemDescription mediaItemDescription);

    void removeListener(MediaItemDescription mediaItemDescription);
}
