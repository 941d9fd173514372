/*
 * Converts a RecordEntry into an Apache HttpClient request that carries a body: the entry's id
 * becomes the HTTP method, its name the URI, each item a header, and its config the entity through
 * WriterHttpEntity.
 */
package app.core;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.message.BasicHeader;

public class HttpRequestAdapter extends HttpEntityEnclosingRequestBase {
    public final String method;

    public HttpRequestAdapter(RecordEntry request) {
        // Kept in a field because HttpRequestBase leaves getMethod to subclasses; URI.create below
        // throws IllegalArgumentException on a malformed name.
        this.method = request.getId();
        setURI(URI.create(request.getName()));
        for (Header header : request.getItems()) {
            addHeader(new BasicHeader(header.getHeaderName(), header.getHeaderValue()));
        }
        setEntity(new WriterHttpEntity(request.getConfig()));
    }

    @Override // org.apache.http.client.methods.HttpRequestBase
    public String getMethod() {
        return this.method;
    }
}
