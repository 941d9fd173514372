package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A media session before the platform had one (below API 21): the session's state goes to a
 * {@link RemoteControlClient}, and the commands that come back from it go to the session's {@link BaseDelegate}
 * on the delegate's handler. {@link MediaSessionBridge} and {@link RemoteControlMetadataCompat} add the position
 * and rating of later API levels.
 */
@SuppressWarnings("deprecation")
public class MediaSessionBase {
    public static final int MSG_SEEK_TO = 18;
    public static final int MSG_RATE = 19;

    public final Context context;
    public final String tag;
    public final ComponentName mediaButtonReceiverComponent;
    public final PendingIntent mediaButtonReceiverIntent;
    public final AudioManager audioManager;
    public final RemoteControlClient remoteControlClient;
    public final Object lock = new Object();
    public BaseDelegate delegate;
    public Handler handler;
    public PlaybackState2 playbackState;

    public MediaSessionBase(Context context, String tag, ComponentName mediaButtonReceiverComponent,
            PendingIntent mediaButtonReceiverIntent) {
        this.context = context;
        this.tag = tag;
        this.mediaButtonReceiverComponent = mediaButtonReceiverComponent;
        this.mediaButtonReceiverIntent = mediaButtonReceiverIntent;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.remoteControlClient = new RemoteControlClient(mediaButtonReceiverIntent);
    }

    public void setCallback(BaseDelegate delegate, Handler handler) {
        synchronized (this.lock) {
            this.delegate = delegate;
            if (delegate == null) {
                this.handler = null;
            } else {
                Looper looper = handler != null ? handler.getLooper()
                        : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
                this.handler = new Handler(looper, this::handleMessage);
            }
        }
    }

    /** Sends a command of the remote control client to the delegate on its handler. */
    public void dispatch(int what, int arg1, int arg2, Object obj, Bundle extras) {
        synchronized (this.lock) {
            if (this.handler == null) {
                return;
            }
            Message message = this.handler.obtainMessage(what, arg1, arg2, obj);
            message.setData(extras);
            message.sendToTarget();
        }
    }

    public boolean handleMessage(Message message) {
        BaseDelegate current = this.delegate;
        if (current == null) {
            return true;
        }
        switch (message.what) {
            case MSG_SEEK_TO:
                current.onSeekTo((Long) message.obj);
                break;
            case MSG_RATE:
                current.onSetRating((Rating2) message.obj);
                break;
            default:
                break;
        }
        return true;
    }

    public void setPlaybackState(PlaybackState2 state) {
        synchronized (this.lock) {
            this.playbackState = state;
        }
        if (state == null) {
            this.remoteControlClient.setPlaybackState(0);
            this.remoteControlClient.setTransportControlFlags(0);
        } else {
            applyPlaybackState(state);
            this.remoteControlClient.setTransportControlFlags(getTransportControlFlags(state.getActions()));
        }
    }

    public void applyPlaybackState(PlaybackState2 state) {
        this.remoteControlClient.setPlaybackState(toRemoteControlState(state.getState()));
    }

    /** The remote control client's play state for a session playback state. */
    public int toRemoteControlState(int state) {
        switch (state) {
            case 0:
                return 0;
            case 1:
                return RemoteControlClient.PLAYSTATE_STOPPED;
            case 2:
                return RemoteControlClient.PLAYSTATE_PAUSED;
            case 3:
                return RemoteControlClient.PLAYSTATE_PLAYING;
            case 4:
                return RemoteControlClient.PLAYSTATE_FAST_FORWARDING;
            case 5:
                return RemoteControlClient.PLAYSTATE_REWINDING;
            case 6:
            case 8:
                return RemoteControlClient.PLAYSTATE_BUFFERING;
            case 7:
                return RemoteControlClient.PLAYSTATE_ERROR;
            case 9:
                return RemoteControlClient.PLAYSTATE_SKIPPING_BACKWARDS;
            case 10:
            case 11:
                return RemoteControlClient.PLAYSTATE_SKIPPING_FORWARDS;
            default:
                return -1;
        }
    }

    /** The transport control flags for the session's actions, with those that later API levels add. */
    public int getTransportControlFlags(long actions) {
        return toTransportControlFlags(actions);
    }

    public int toTransportControlFlags(long actions) {
        int flags = 0;
        if ((actions & 1L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_STOP;
        }
        if ((actions & 2L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_PAUSE;
        }
        if ((actions & 4L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_PLAY;
        }
        if ((actions & 8L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_REWIND;
        }
        if ((actions & 16L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS;
        }
        if ((actions & 32L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_NEXT;
        }
        if ((actions & 64L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_FAST_FORWARD;
        }
        if ((actions & 512L) != 0) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE;
        }
        return flags;
    }

    /**
     * The editor of the remote control client's metadata. The session's metadata keys are hidden in this source,
     * so the base sets none; later API levels add the ones that they know.
     */
    public RemoteControlClient.MetadataEditor buildMetadataEditor(Bundle metadata) {
        return this.remoteControlClient.editMetadata(true);
    }

    public void setMetadata(Bundle metadata) {
        buildMetadataEditor(metadata).apply();
    }

    public void registerMediaButtonReceiver(PendingIntent intent, ComponentName component) {
        this.audioManager.registerMediaButtonEventReceiver(component);
    }

    public void unregisterMediaButtonReceiver(PendingIntent intent, ComponentName component) {
        this.audioManager.unregisterMediaButtonEventReceiver(component);
    }
}
