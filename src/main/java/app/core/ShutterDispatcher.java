/*
 * Forwards camera shutter callbacks to an optional ShutterListener, which can be replaced at any
 * time through setListener.
 */
package app.core;

import android.hardware.Camera;

import javax.annotation.Nullable;

public final class ShutterDispatcher implements Camera.ShutterCallback {
    @Nullable
    public ShutterListener listener;

    public ShutterDispatcher() {
    }

    @Override
    public final void onShutter() {
        // Reads the field once into a local, so a change to null between the check and the call
        // cannot cause a failure.
        final ShutterListener local = listener;
        if (local != null) {
            local.onShutter();
        }
    }

    // Marker-typed constructor that delegates to the default one.
    public ShutterDispatcher(final ShutterDispatcherMarker marker) {
        this();
    }

    public static ShutterListener setListener(final ShutterDispatcher dispatcher, final ShutterListener listener) {
        dispatcher.listener = listener;
        return listener;
    }
}
