/*
 * Opens an HttpRequest to a target through a given Proxy, with separate methods for plain and
 * secure connections.
 */
package app.core;

import java.io.IOException;
import java.net.Proxy;

public interface ConnectionFactory {
    HttpRequest openConnection(Proxy proxy, HttpResponse2 url) throws IOException;

    HttpRequest openSecureConnection(Proxy proxy, HttpResponse2 url) throws IOException;
}
