/*
 * Runs one request described by a record entry and returns its response, or throws IOException.
 */
package app.core;

import java.io.IOException;

public interface RequestExecutor {
    Response execute(RecordEntry recordEntry) throws IOException;
}
