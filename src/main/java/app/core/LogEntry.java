package app.core;

/** What a {@link CallInterceptor} is told about a finished call. */
public final class LogEntry {
    public final String method;
    public final String baseUrl;
    public final String relativePath;
    public final long contentLength;
    public final String contentType;

    public LogEntry(String method, String baseUrl, String relativePath, long contentLength, String contentType) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.relativePath = relativePath;
        this.contentLength = contentLength;
        this.contentType = contentType;
    }

    public String getMethod() {
        return method;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }
}
