package app.core;

import android.media.Rating;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;

/** The transport controls of a session on API 21 and up: each control is passed on to the platform's controls. */
public class NativeSessionCallback extends SessionCallback {
    public final MediaController.TransportControls controls;

    public NativeSessionCallback(Object controls) {
        this.controls = (MediaController.TransportControls) controls;
    }

    @Override
    public void onAction(String name, Bundle extras) {
        controls.sendCustomAction(name, extras);
    }

    @Override
    public void onCommand(String name, Bundle extras) {
        controls.playFromMediaId(name, extras);
    }

    @Override
    public void onConnect() {
        controls.prepare();
    }

    @Override
    public void onEnabled(boolean enabled) {
        Bundle extras = new Bundle();
        extras.putBoolean(SessionCallback.DEFAULT_VALUE, enabled);
        controls.sendCustomAction(SessionCallback.DEFAULT_VALUE, extras);
    }

    @Override
    public void onEnd() {
        controls.skipToNext();
    }

    @Override
    public void onError(Rating2 rating) {
        controls.setRating(rating != null ? (Rating) rating.getPlatformRating() : null);
    }

    @Override
    public void onEvent(String name, Bundle extras) {
        controls.prepareFromMediaId(name, extras);
    }

    @Override
    public void onLink(Uri uri, Bundle extras) {
        controls.playFromUri(uri, extras);
    }

    @Override
    public void onMessage(String name, Bundle extras) {
        controls.playFromSearch(name, extras);
    }

    @Override
    public void onNotify(String name, Bundle extras) {
        controls.prepareFromSearch(name, extras);
    }

    @Override
    public void onOpenUri(Uri uri, Bundle extras) {
        controls.prepareFromUri(uri, extras);
    }

    @Override
    public void onPause() {
        controls.pause();
    }

    @Override
    public void onPosition(long value) {
        controls.seekTo(value);
    }

    @Override
    public void onProgress(int value) {
        Bundle extras = new Bundle();
        extras.putInt(SessionCallback.DEFAULT_VALUE, value);
        controls.sendCustomAction(SessionCallback.DEFAULT_VALUE, extras);
    }

    @Override
    public void onRequest(Rating2 rating, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SessionCallback.DEFAULT_VALUE, rating);
        bundle.putBundle(SessionCallback.DEFAULT_VALUE, extras);
        controls.sendCustomAction(SessionCallback.DEFAULT_VALUE, bundle);
    }

    @Override
    public void onResult(ScanResultParcel result, Bundle extras) {
        controls.sendCustomAction((PlaybackState.CustomAction) result.toPlatform(), extras);
    }

    @Override
    public void onResume() {
        controls.fastForward();
    }

    @Override
    public void onReset() {
        controls.skipToPrevious();
    }

    @Override
    public void onRewind() {
        controls.rewind();
    }

    @Override
    public void onStart() {
        controls.play();
    }

    @Override
    public void onStatus(int value) {
        Bundle extras = new Bundle();
        extras.putInt(SessionCallback.DEFAULT_VALUE, value);
        controls.sendCustomAction(SessionCallback.DEFAULT_VALUE, extras);
    }

    @Override
    public void onStop() {
        controls.stop();
    }

    @Override
    public void onTimeout(long value) {
        controls.skipToQueueItem(value);
    }
}
