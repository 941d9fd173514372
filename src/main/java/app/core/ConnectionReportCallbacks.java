package app.core;

import java.util.Set;

/**
 * Receives the outcome of signing a client in: the account accessor and scopes, or the error.
 */
public interface ConnectionReportCallbacks {

    void onSignInSuccess(ServiceCallbacks accountAccessor, Set<ServiceName> scopes);

    void onAuthError(ConnectionResult result);
}
