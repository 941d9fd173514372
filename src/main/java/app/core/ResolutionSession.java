package app.core;

/**
 * A connection failure that is being resolved, with the id of the client that failed.
 */
public final class ResolutionSession {
    public final ConnectionResult connectionResult;
    public final int requestCode;

    public ResolutionSession(ConnectionResult connectionResult, int requestCode) {
        this.connectionResult = connectionResult;
        this.requestCode = requestCode;
    }

    public ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public int getRequestCode() {
        return this.requestCode;
    }
}
