/*
 * Callback pair for an HTTP call, reporting either a failure together with its request, or a
 * response.
 */
package app.core;

import java.io.IOException;

public interface CallListener {
    void onFailure(HttpRequest httpRequest, IOException iOException);

    void onResponse(HttpResponse2 httpResponse2) throws IOException;
}
