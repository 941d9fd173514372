package app.core;

import android.media.RemoteControlClient;

public class PlaybackPositionListener implements RemoteControlClient.OnPlaybackPositionUpdateListener {
    // The owning bridge that receives position updates.
    public final MediaSessionBridge owner;
    // Constructs a new instance bound to the owning MediaSessionBridge.
    public PlaybackPositionListener(MediaSessionBridge owner) {
        this.owner = owner;
    }
    // Called when the client updates the playback position.
    @Override
    public void onPlaybackPositionUpdate(long newPositionMs) {
        owner.dispatch(18, -1, -1, newPositionMs, null);
    }
}
