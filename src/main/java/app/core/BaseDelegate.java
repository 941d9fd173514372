package app.core;

import android.net.Uri;
import android.os.Bundle;

import androidx.media.MediaSessionManager;

/**
 * Receives a media session's commands. Each command does nothing unless a subclass overrides it; the session
 * tells it which controller sends the command being handled.
 */
public class BaseDelegate {
    public MediaSessionManager.RemoteUserInfo remoteUserInfo;

    /** The controller whose command is being handled now. */
    public void onRemoteUserInfo(MediaSessionManager.RemoteUserInfo info) {
        this.remoteUserInfo = info;
    }

    /** Asks to play the media at the given address. */
    public void dispatchUri(Uri uri, Bundle extras) {
    }

    /** Asks to move the playback to the given position. */
    public void onSeekTo(long position) {
    }

    /** Asks to rate the media playing now. */
    public void onSetRating(Rating2 rating) {
    }
}
