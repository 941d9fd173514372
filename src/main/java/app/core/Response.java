package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An HTTP response as a client hands it to the service layer: URL, status, reason, header fields and body. */
public final class Response {
    public final String url;
    public final int status;
    public final String reason;
    public final List<Header> headers;
    public final Body2 body;

    public Response(String url, int status, String reason, List<Header> headers, Body2 body) {
        if (url == null) {
            throw new IllegalArgumentException("");
        }
        if (status < 200) {
            throw new IllegalArgumentException("" + status);
        }
        if (reason == null) {
            throw new IllegalArgumentException("");
        }
        if (headers == null) {
            throw new IllegalArgumentException("");
        }
        this.url = url;
        this.status = status;
        this.reason = reason;
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }


    public String getReason() {
        return reason;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public Body2 getBody() {
        return body;
    }

}
