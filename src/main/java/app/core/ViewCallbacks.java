package app.core;

import android.os.Bundle;

/**
 * One state of a client's connection (connecting, connected, disconnected): how it starts,
 * queues or runs calls, and reacts to connection events.
 */
public interface ViewCallbacks {

    /** Starts this state. */
    void onDestroy();

    /** Queues a call until the client is connected. */
    <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T registerOnce(T call);

    /** Runs a call now. */
    <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T register(T call);

    /** Tells whether the disconnect was done at once. */
    boolean isActive();

    /** Connects. */
    void dismiss();

    /** The client connected; the bundle holds its hints. */
    void onSaveState(Bundle connectionHint);

    /** One remote API connected or failed. */
    void bindView(ConnectionResult result, BoundTarget<?> api, boolean optional);

    /** The connection was suspended for the given cause. */
    void setState(int cause);
}
