package app.core;

import java.io.IOException;

/** Hears the rescue request of a {@link ClientConnector}: its body is the token, or its failure ends the connector. */
public class RescueCallback implements CallListener {
    public final ClientConnector connector;

    public RescueCallback(ClientConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onFailure(HttpRequest httpRequest, IOException iOException) {
        ClientConnector.reportFailure(this.connector, iOException);
    }

    @Override
    public void onResponse(HttpResponse2 httpResponse2) throws IOException {
        ClientConnector.setToken(this.connector, httpResponse2.exchange().string());
        ClientConnector.reportStatus(this.connector);
    }
}
