package app.core;

/** How a media session plays its sound: local or remote, on which stream, and its volume control and levels. */
public final class ActionItem {
    public final int playbackType;
    public final int audioStream;
    public final int volumeControl;
    public final int maxVolume;
    public final int currentVolume;

    public ActionItem(int playbackType, int audioStream, int volumeControl, int maxVolume, int currentVolume) {
        this.playbackType = playbackType;
        this.audioStream = audioStream;
        this.volumeControl = volumeControl;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
    }
}
