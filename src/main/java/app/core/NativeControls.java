package app.core;

import android.media.session.MediaController;

/** Reads the platform's playback info of a media session (see {@link BinderWrapper#getNativeControls}). */
public final class NativeControls {
    private NativeControls() {
    }

    public static int playbackType(Object info) {
        return ((MediaController.PlaybackInfo) info).getPlaybackType();
    }

    /** The audio stream that the session's volume controls. */
    public static int audioStream(Object info) {
        return ((MediaController.PlaybackInfo) info).getAudioAttributes().getVolumeControlStream();
    }

    public static int volumeControl(Object info) {
        return ((MediaController.PlaybackInfo) info).getVolumeControl();
    }

    public static int maxVolume(Object info) {
        return ((MediaController.PlaybackInfo) info).getMaxVolume();
    }

    public static int currentVolume(Object info) {
        return ((MediaController.PlaybackInfo) info).getCurrentVolume();
    }
}
