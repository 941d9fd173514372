/*
 * Base service that exposes its service table and reports whether it is connected.
 */
package app.core;

public interface ConnectedService extends Base {
    SignatureParams getServiceTable();

    boolean isConnected();
}
