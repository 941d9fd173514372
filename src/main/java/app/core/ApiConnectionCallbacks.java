package app.core;

/**
 * Receives the connection events of the clients that an API client manages: connected and
 * suspended as any client callbacks, and the failure of one API's client with that API.
 */
public interface ApiConnectionCallbacks extends ClientCallbacks2 {
    void onConnectionFailed(ConnectionResult result, BoundTarget<?> api, boolean allowNonSignInScopes);
}
