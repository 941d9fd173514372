package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * What a {@link DiskCache} keeps of a response besides its body: the URL and method of its request, the request
 * headers that the response varies on, its status line and its headers. It is the entry's metadata value, one
 * item a line.
 */
public final class ResponseCacheEntry {
    public final String url;
    public final RawResponse varyHeaders;
    public final String requestMethod;
    public final HttpVersion protocol;
    public final int code;
    public final String message;
    public final RawResponse responseHeaders;

    /** Reads an entry from its metadata value, and closes {@code in}. */
    public ResponseCacheEntry(StreamSource2 in) throws IOException {
        try {
            BufferSource source = Streams.buffer(in);
            url = source.readString();
            requestMethod = source.readString();
            HeadersBuilder varyHeadersBuilder = new HeadersBuilder();
            int varyRequestHeaderLineCount = DiskCache.readInt(source);
            for (int i = 0; i < varyRequestHeaderLineCount; i++) {
                varyHeadersBuilder.addLine(source.readString());
            }
            varyHeaders = varyHeadersBuilder.build();

            HttpStatusLine statusLine = HttpStatusLine.parse(source.readString());
            protocol = statusLine.version;
            code = statusLine.statusCode;
            message = statusLine.reasonPhrase;
            HeadersBuilder responseHeadersBuilder = new HeadersBuilder();
            int responseHeaderLineCount = DiskCache.readInt(source);
            for (int i = 0; i < responseHeaderLineCount; i++) {
                responseHeadersBuilder.addLine(source.readString());
            }
            responseHeaders = responseHeadersBuilder.build();
        } finally {
            in.close();
        }
    }

    public ResponseCacheEntry(HttpResponse2 response) {
        this.url = response.request().getOriginalUrl();
        this.varyHeaders = varyHeaders(response);
        this.requestMethod = response.request().getTag();
        this.protocol = response.protocol();
        this.code = response.code();
        this.message = response.message();
        this.responseHeaders = response.headers();
    }

    /** Writes this entry as the metadata value of {@code editor}'s entry. */
    public void writeTo(CacheEditor editor) throws IOException {
        ByteSink4 sink = Streams.buffer(editor.newSink(DiskCache.ENTRY_METADATA));
        sink.writeUtf8(url).writeByte('\n');
        sink.writeUtf8(requestMethod).writeByte('\n');
        writeHeaders(sink, varyHeaders);
        sink.writeUtf8(new HttpStatusLine(protocol, code, message).toString()).writeByte('\n');
        writeHeaders(sink, responseHeaders);
        sink.close();
    }

    private static void writeHeaders(ByteSink4 sink, RawResponse headers) throws IOException {
        sink.writeDecimalLong(headers.size()).writeByte('\n');
        for (int i = 0, size = headers.size(); i < size; i++) {
            sink.writeUtf8(headers.name(i)).writeByte(':').writeByte(' ').writeUtf8(headers.value(i)).writeByte('\n');
        }
    }

    /** True if this entry answers {@code request}: same URL, method and varied-on request headers. */
    public boolean matches(HttpRequest request, HttpResponse2 response) {
        if (!url.equals(request.getOriginalUrl()) || !requestMethod.equals(request.getTag())) {
            return false;
        }
        for (String field : varyFields(response.headers())) {
            if (!varyHeaders.values(field).equals(request.getHeaderValues(field))) {
                return false;
            }
        }
        return true;
    }

    /** The cached response, its body read from {@code snapshot}. */
    public HttpResponse2 readResponse(HttpRequest request, Snapshot2 snapshot) {
        String contentType = responseHeaders.get(HeaderUtils.typeHeader);
        String contentLength = responseHeaders.get(HeaderUtils.lengthHeader);
        RequestBuilder7 cacheRequestBuilder = new RequestBuilder7().setUrlString(url);
        cacheRequestBuilder.method = requestMethod;
        cacheRequestBuilder.headers = varyHeaders.newBuilder();
        HttpRequest cacheRequest = cacheRequestBuilder.build();
        return new RequestBuilder2()
                .setUri(cacheRequest)
                .setBody(protocol)
                .setRetryCount(code)
                .setUrl(message)
                .setHeaders(responseHeaders)
                .setCache(new ResponseBody2(snapshot, contentType, contentLength))
                .build();
    }

    /** The request headers that {@code response} varies on, with their values. */
    private static RawResponse varyHeaders(HttpResponse2 response) {
        HttpResponse2 networkResponse = response.networkResponse();
        RawResponse requestHeaders = (networkResponse != null ? networkResponse.request() : response.request()).getHeaders();
        Set<String> varyFields = varyFields(response.headers());
        HeadersBuilder result = new HeadersBuilder();
        for (int i = 0, size = requestHeaders.size(); i < size; i++) {
            String fieldName = requestHeaders.name(i);
            if (varyFields.contains(fieldName)) {
                result.add(fieldName, requestHeaders.value(i));
            }
        }
        return result.build();
    }

    /** The names of the request fields that the response headers list in their vary fields. */
    private static Set<String> varyFields(RawResponse responseHeaders) {
        Set<String> result = Collections.emptySet();
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            if (!HeaderUtils.varyHeader.equalsIgnoreCase(responseHeaders.name(i))) {
                continue;
            }
            for (String field : responseHeaders.value(i).split(",")) {
                String name = field.trim();
                if (name.isEmpty()) {
                    continue;
                }
                if (result.isEmpty()) {
                    result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                }
                result.add(name);
            }
        }
        return result;
    }
}
