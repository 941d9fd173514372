/*
 * Declares loading a response as a Sink, plus a release step.
 */
package app.core;

import java.io.IOException;

public interface ResponseSource2 {

    Sink loadResponse() throws IOException;

    void release();
}
