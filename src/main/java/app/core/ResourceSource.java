/*
 * Opens a ByteSink, which may fail with IOException, and closes the source.
 */
package app.core;

import java.io.IOException;

public interface ResourceSource {
    ByteSink open() throws IOException;

    void close();
}
