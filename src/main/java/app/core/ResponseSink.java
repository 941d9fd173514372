/*
 * Callback pair for a Buffer3 result; only the success path may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface ResponseSink {
    public void onFailure(Buffer3 buffer);

    public void onResponse(Buffer3 buffer) throws IOException;
}
