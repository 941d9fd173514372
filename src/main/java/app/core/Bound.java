package app.core;

import android.content.Intent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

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

    String getCurrentPackageName();

    void disconnectWithTag(String tag);

    Set<ServiceName> getScopes();

    VersionedName[] getAvailableFeatures();

    default String getEndpoint() {
        return getCurrentPackageName();
    }

    /** Disconnects, giving the reason. */
    default void dispatch(String reason) {
        disconnectWithTag(reason);
    }

    default void setErrorMessage(String reason) {
        disconnectWithTag(reason);
    }

    /** The scopes that the client asks for when it connects without signing in. */
    default Set<ServiceName> getClientInfo() {
        return getRequestedScopes();
    }
    default Set<ServiceName> getRequestedScopes() {
        return getScopes();
    }
    /** Tells whether the client asks for its scopes, which it does when it waits for a sign-in. */
    default boolean usesScopes() {
        return requiresSignIn();
    }
    /** The features that the service must have for the client. */
    default VersionedName[] getRequiredFeatures() {
        return new VersionedName[0];
    }

    default void connect(ServiceCallbacks accountAccessor, Set<ServiceName> scopes) {
        requestRemoteService(accountAccessor, scopes);
    }

    /** Tells whether the client waits for a sign-in before it asks for its service. */
    default boolean isResolved() {
        return requiresSignIn();
    }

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

    /** Writes the client's state; a client that keeps none writes nothing. */
    default void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}
