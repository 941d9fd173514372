/*
 * Exposes a request record as an Apache HttpRequestBase, copying its method, URI and headers once
 * at construction.
 */
package app.core;

import java.net.URI;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicHeader;

/**
 * Adapts a request to Apache HttpClient's HttpRequestBase.
 */
public class RequestAdapter extends HttpRequestBase {
    public final String method;

    public RequestAdapter(final RecordEntry request) {
        this.method = request.getId();
        // URI.create throws IllegalArgumentException for a malformed name, so construction fails
        // rather than yielding a request without a URI.
        setURI(URI.create(request.getName()));
        for (Header header : request.getItems()) {
            addHeader(new BasicHeader(header.key(), header.value()));
        }
    }

    @Override
    public String getMethod() {
        return method;
    }
}
