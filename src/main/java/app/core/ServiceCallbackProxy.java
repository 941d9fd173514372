package app.core;

import android.content.Intent;
import android.media.Rating;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.ResultReceiver;

/** The platform media session's callback (API 21): hands each call of the session to a {@link ServiceCallback}. */
public class ServiceCallbackProxy<T extends ServiceCallback> extends MediaSession.Callback {
    public final T callback;

    public ServiceCallbackProxy(T callback) {
        this.callback = callback;
    }

    @Override
    public void onCommand(String command, Bundle args, ResultReceiver cb) {
        callback.onCommand(command, args, cb);
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        return callback.onMediaButton(mediaButtonIntent) || super.onMediaButtonEvent(mediaButtonIntent);
    }

    @Override
    public void onPlay() {
        callback.onStart();
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        callback.onPrepare(mediaId, extras);
    }

    @Override
    public void onPlayFromSearch(String search, Bundle extras) {
        callback.onPlayFromSearch(search, extras);
    }

    @Override
    public void onSkipToQueueItem(long id) {
        callback.onQueueItem(id);
    }

    @Override
    public void onPause() {
        callback.onPause();
    }

    @Override
    public void onSkipToNext() {
        callback.onNext();
    }

    @Override
    public void onSkipToPrevious() {
        callback.onPrevious();
    }

    @Override
    public void onFastForward() {
        callback.onResume();
    }

    @Override
    public void onRewind() {
        callback.onDestroy();
    }

    @Override
    public void onStop() {
        callback.onStop();
    }

    @Override
    public void onSeekTo(long pos) {
        callback.onSeek(pos);
    }

    @Override
    public void onSetRating(Rating rating) {
        callback.onItem(rating);
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        callback.onCustomAction(action, extras);
    }
}
