package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An HTTP response as the service layer sees it: URL, status, reason, header fields and body. */
public final class Context2 {
    public final String url;
    public final int status;
    public final String reason;
    public final List<Header> headers;
    public final Body3 body;

    public Context2(String url, int status, String reason, List<Header> headers, Body3 body) {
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

    public int getStatusCode() {
        return status;
    }

    public int code() {
        return status;
    }

    /** The same as {@link #getStatus()}: what an error message starts with. */
    public int prefix() {
        return status;
    }

    /** The same as {@link #getReason()}: what an error message ends with. */
    public String suffix() {
        return reason;
    }

    public String getReason() {
        return reason;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public Body3 getBody() {
        return body;
    }

    public Body3 body() {
        return body;
    }
}
