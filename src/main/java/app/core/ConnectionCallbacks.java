/*
 * Declares connection callbacks: notices for connection, state and service updates, plus I/O hooks
 * that open a source and read from or write to an endpoint, any of which may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface ConnectionCallbacks {

    void onConnected();

    void onStateChanged(CacheResponseSource newState);

    void onUpdate(Response4 newServices, Response4 changedService);

    ResourceSource openSource(Response4 service) throws IOException;

    Response4 readResponse(Endpoint channel) throws IOException;

    void writeRequest(Endpoint channel) throws IOException;
}
