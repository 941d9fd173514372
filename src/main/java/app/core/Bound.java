package app.core;

import android.content.Intent;

import java.util.Set;

/**
 * A client of one remote service: it connects, tells whether it is connected, and says whether
 * it needs or gives a signed-in account.
 */
public interface Bound extends Marker15 {

    boolean isConnected();

    void disconnect();

    void connectWithCallback(ResultCallback callback);

    void requestRemoteService(ServiceCallbacks callbacks, Set<ServiceName> scopes);

    int getMinApkVersion();

    default void deliver(ResultCallback callback) {
        connectWithCallback(callback);
    }

    default boolean requiresSignIn() {
        return false;
    }

    default boolean providesSignIn() {
        return false;
    }

    default boolean providesSignInIntent() {
        return providesSignIn();
    }

    default Intent getSignInIntent() {
        throw new UnsupportedOperationException();
    }
}
