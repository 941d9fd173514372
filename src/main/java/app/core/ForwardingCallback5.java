/*
 * Forwards an HTTP call's outcome to a ClientConnector. A failure goes to reportFailure. A
 * response first stores its body text through setUrl and then triggers reportStatus.
 */
package app.core;

import java.io.IOException;

public class ForwardingCallback5 implements CallListener {
    public final ClientConnector connector;

    public ForwardingCallback5(ClientConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onFailure(HttpRequest httpRequest, IOException iOException) {
        ClientConnector.reportFailure(this.connector, iOException);
    }

    @Override
    public void onResponse(HttpResponse2 httpResponse2) throws IOException {
        // setUrl runs before reportStatus, so the status report sees the value from this response.
        // An IOException from reading the body propagates to the caller.
        ClientConnector.setUrl(this.connector, httpResponse2.exchange().string());
        ClientConnector.reportStatus(this.connector);
    }
}
