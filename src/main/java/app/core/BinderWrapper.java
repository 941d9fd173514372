package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform media controller ({@link MediaController}) behind a session token, reached through plain
 * objects so that its callers need not name the platform classes.
 */
public final class BinderWrapper {
    private BinderWrapper() {
    }

    /** The platform callback, as a plain object, that a controller registers with {@link #linkCallback}. */
    public static Object wrap(MediaController.Callback callback) {
        return callback;
    }

    public static Object createNativeController(Context context, Object sessionToken) {
        return new MediaController(context, (MediaSession.Token) sessionToken);
    }

    public static void linkCallback(Object controller, Object callback, Handler handler) {
        ((MediaController) controller).registerCallback((MediaController.Callback) callback, handler);
    }

    public static void unlinkCallback(Object controller, Object callback) {
        ((MediaController) controller).unregisterCallback((MediaController.Callback) callback);
    }

    public static boolean dispatchNativeKey(Object controller, KeyEvent event) {
        return ((MediaController) controller).dispatchMediaButtonEvent(event);
    }

    /** The controller's transport controls. */
    public static Object getNativeMetadata(Object controller) {
        return ((MediaController) controller).getTransportControls();
    }

    /** The same, under the name that {@link RemoteSession} calls it by. */
    public static Object query(Object controller) {
        return getNativeMetadata(controller);
    }

    public static Object getNativePlaybackState(Object controller) {
        return ((MediaController) controller).getPlaybackState();
    }

    /** The metadata of the item playing now. */
    public static Object getNativeSessionInfo(Object controller) {
        return ((MediaController) controller).getMetadata();
    }

    public static List<Object> getNativeQueueItems(Object controller) {
        List<MediaSession.QueueItem> queue = ((MediaController) controller).getQueue();
        return queue == null ? null : new ArrayList<Object>(queue);
    }

    public static CharSequence getNativeQueueTitle(Object controller) {
        return ((MediaController) controller).getQueueTitle();
    }

    public static Bundle getNativeExtras(Object controller) {
        return ((MediaController) controller).getExtras();
    }

    public static int getNativeRatingType(Object controller) {
        return ((MediaController) controller).getRatingType();
    }

    public static String getNativePackageName(Object controller) {
        return ((MediaController) controller).getPackageName();
    }

    public static PendingIntent getNativeSessionActivity(Object controller) {
        return ((MediaController) controller).getSessionActivity();
    }

    public static long getNativeFlags(Object controller) {
        return ((MediaController) controller).getFlags();
    }

    /** How the session plays its sound (see {@link NativeControls}). */
    public static Object getNativeControls(Object controller) {
        return ((MediaController) controller).getPlaybackInfo();
    }

    /** Sets the session's volume to a value. */
    public static void setNativeRepeatMode(Object controller, int value, int flags) {
        ((MediaController) controller).setVolumeTo(value, flags);
    }

    public static void adjustNativeVolume(Object controller, int direction, int flags) {
        ((MediaController) controller).adjustVolume(direction, flags);
    }

    public static void sendNativeCommand(Object controller, String command, Bundle args, ResultReceiver cb) {
        ((MediaController) controller).sendCommand(command, args, cb);
    }
}
