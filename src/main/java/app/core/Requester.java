/*
 * Opens a Response4 using the given Timeouts2 and may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface Requester {
   Response4 open(Timeouts2 callback) throws IOException;
}
