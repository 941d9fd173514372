package app.core;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The platform media controller's callback: hands each change of the session on to a controller's callback
 * ({@link BinderDeathCallback}), as this code's media classes, for as long as that callback lives.
 */
public class RecipientAdapter extends MediaController.Callback {
    public final WeakReference<BinderDeathCallback> callback;

    public RecipientAdapter(BinderDeathCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void onSessionDestroyed() {
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.onReady();
        }
    }

    @Override
    public void onSessionEvent(String event, Bundle extras) {
        BundleSanitizer.sanitize(extras);
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.onEvent(event, extras);
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.onItemInfo(state != null ? PlaybackState2.fromPlatformState(state) : null);
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.onSession(ParcelData.fromObject(metadata));
        }
    }

    @Override
    public void onQueueChanged(List<MediaSession.QueueItem> queue) {
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.onItems(queue != null ? ObjectReference.fromObjects(queue) : null);
        }
    }

    @Override
    public void onQueueTitleChanged(CharSequence title) {
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.onTitle(title);
        }
    }

    @Override
    public void onExtrasChanged(Bundle extras) {
        BundleSanitizer.sanitize(extras);
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.onExtras(extras);
        }
    }

    @Override
    public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
        BinderDeathCallback target = callback.get();
        if (target != null) {
            target.onActionItem(info == null ? null : new ActionItem(NativeControls.playbackType(info),
                    NativeControls.audioStream(info), NativeControls.volumeControl(info),
                    NativeControls.maxVolume(info), NativeControls.currentVolume(info)));
        }
    }
}
