package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Sends the service layer's requests ({@link RecordEntry}) through the HTTP client ({@link ClientConfig}), and turns
 * its responses into the service layer's {@link Response}.
 */
public final class PlatformRequestExecutor implements RequestExecutor {
    public final ClientConfig client;

    public PlatformRequestExecutor(ClientConfig client) {
        this.client = client;
    }

    /** A sender on a client with the default timeouts. */
    public static RequestExecutor create() {
        return new PlatformRequestExecutor(HttpCallFactory.createDefaultClient());
    }

    @Override
    public Response execute(RecordEntry entry) throws IOException {
        RequestBuilder7 builder = new RequestBuilder7()
                .setUrlString(entry.getName())
                .setMethod(entry.getId(), toRequestBody(entry.getConfig()));
        List<Header> headers = entry.getItems();
        for (int i = 0; i < headers.size(); i++) {
            Header header = headers.get(i);
            String value = header.getValue();
            builder.setHeader(header.getName(), value != null ? value : "");
        }
        HttpResponse2 response = client.newCall(builder.build()).execute();
        return new Response(response.request().getOriginalUrl(), response.code(), response.message(),
                HttpCallFactory.toHeaders(response.headers()), toBody(response.exchange()));
    }

    public static RequestBody2 toRequestBody(final ContentSource body) {
        if (body == null) {
            return null;
        }
        return new RequestBodyWrapper(MediaType3.parse(body.getContentType()), new Payload2() {
            @Override
            public String getName() {
                return body.getName();
            }

            @Override
            public String getMimeType() {
                return body.getContentType();
            }

            @Override
            public long getContentLength() {
                return body.getLength();
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                body.writeTo(out);
            }
        });
    }

    public static Body2 toBody(final AbstractRecord source) {
        if (source.contentLength() == 0L) {
            return null;
        }
        return new Body2() {
            @Override
            public String getContentType() {
                MediaType3 mediaType = source.getMediaType();
                return mediaType == null ? null : mediaType.toString();
            }

            @Override
            public long getLength() {
                return source.getLength();
            }

            @Override
            public InputStream openStream() throws IOException {
                return source.getStream();
            }
        };
    }
}
