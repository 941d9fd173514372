/*
 * Base for request bodies: writeTo streams content, prepare is a no-op hook, NONE is an
 * EmptyRequestBody.
 */
package app.core;

import java.io.IOException;

public abstract class RequestBody3 {
    public static final RequestBody3 NONE = new EmptyRequestBody();

    public void prepare(Connection connection) {}

    public abstract void writeTo(Stream2 stream) throws IOException;
}
