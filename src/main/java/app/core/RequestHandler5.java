/*
 * Describes a request-handling step: it exposes the current request, executes a request to get a
 * response, and gives access to the connection it uses.
 */
package app.core;

import java.io.IOException;

public interface RequestHandler5 {
    public HttpRequest getRequest();

    public HttpResponse2 execute(HttpRequest request) throws IOException;

    public Connection2 getCache();
}
