package app.core;

import android.media.Rating;
import android.media.RemoteControlClient;

/** Hands the user's rating, set through the remote control client, to the session as a rate command. */
public class MetadataUpdateCallback implements RemoteControlClient.OnMetadataUpdateListener {
    public final RemoteControlMetadataCompat owner;

    public MetadataUpdateCallback(RemoteControlMetadataCompat owner) {
        this.owner = owner;
    }

    @Override
    public void onMetadataUpdate(int key, Object newValue) {
        if (key == RemoteControlClient.MetadataEditor.RATING_KEY_BY_USER && newValue instanceof Rating) {
            owner.dispatch(MediaSessionBase.MSG_RATE, -1, -1, Rating2.fromPlatform(newValue), null);
        }
    }
}
