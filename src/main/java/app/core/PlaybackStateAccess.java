/*
 * Lets callers read and build android.media.session.PlaybackState objects while holding them only
 * as Object. Each getter casts its argument and forwards to the matching PlaybackState accessor,
 * so passing anything else throws ClassCastException. createPlaybackState goes the other way and
 * assembles a new instance with PlaybackState.Builder.
 */
package app.core;

import android.media.session.PlaybackState;

import java.util.Iterator;
import java.util.List;

public class PlaybackStateAccess {
    public static int getState2(Object obj) {
        return (int)((PlaybackState)obj).getState();
    }

    public static long getPosition2(Object obj) {
        return ((PlaybackState)obj).getPosition();
    }

    public static long getBufferedPosition2(Object obj) {
        return ((PlaybackState)obj).getBufferedPosition();
    }

    public static float getPlaybackSpeed2(Object obj) {
        return ((PlaybackState)obj).getPlaybackSpeed();
    }

    public static long getActions2(Object obj) {
        return ((PlaybackState)obj).getActions();
    }

    public static CharSequence getErrorMessage2(Object obj) {
        return ((PlaybackState)obj).getErrorMessage();
    }

    public static long getLastPositionUpdateTime2(Object obj) {
        return ((PlaybackState)obj).getLastPositionUpdateTime();
    }

    public static List<Object> getCustomActions2(Object obj) {
        // The platform's list of PlaybackState.CustomAction is returned through an unchecked cast,
        // so its elements are still CustomAction objects.
        return (List)(Object)((PlaybackState)obj).getCustomActions();
    }

    public static long getActiveQueueItemId2(Object obj) {
        return ((PlaybackState)obj).getActiveQueueItemId();
    }

    public static Object createPlaybackState(int state, long currentTime, long bufferedPosition, float speed,
          long actions, CharSequence title, long updateTime, List<Object> playback, long queue) {
        PlaybackState.Builder builder = new PlaybackState.Builder();
        // Position, speed and update time are set together in one call.
        builder.setState(state, currentTime, speed, updateTime);
        builder.setBufferedPosition(bufferedPosition);
        builder.setActions(actions);
        builder.setErrorMessage(title);
        // Each element must be a PlaybackState.CustomAction; the raw cast defers that check until
        // an element is used.
        Iterator<PlaybackState.CustomAction> iterator = ((List)playback).iterator();
        while (iterator.hasNext()) {
            builder.addCustomAction(iterator.next());
        }
        builder.setActiveQueueItemId(queue);
        return builder.build();
    }
}
