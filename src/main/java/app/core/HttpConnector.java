/*
 * Runs one HTTP exchange with HttpURLConnection. execute opens a connection to the item's id
 * parsed as a URL, writes the method, headers and optional body, and then reads the status,
 * headers and body into a Context2. The steps must run in that order, because the request has to
 * be configured and sent before a response code can be read.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpConnector implements HttpExecutor {
    public static final int CHUNK_SIZE = 4096;

    public HttpConnector() {
    }

    @Override
    public Context2 execute(ItemDescriptor item) throws IOException {
        HttpURLConnection connection = openConnection3(item);
        writeRequest(connection, item);
        return readResponse(connection);
    }

    public HttpURLConnection openConnection3(ItemDescriptor request) throws IOException {
        URL url = new URL(request.getId());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Timeouts are in milliseconds: 15 s to connect and 20 s to wait between reads.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        return connection;
    }

    public void writeRequest(HttpURLConnection connection, ItemDescriptor request) throws IOException {
        // The item's name becomes the HTTP method, so it must be a method HttpURLConnection
        // accepts or ProtocolException is thrown.
        connection.setRequestMethod(request.getName());
        connection.setDoInput(true);
        for (Header header : request.getChildren()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }
        Payload2 requestBody = request.getPayload();
        if (requestBody != null) {
            connection.setDoOutput(true);
            String type = requestBody.getMimeType();
            // Adds the body's MIME type under a header name produced at run time.
            connection.addRequestProperty(CryptoUtil.decode("", (short) (CipherSeed.key() ^ 0xfffffbba), (short) (CipherSeed.key() ^ 0xfffff886)), type);
            long length = requestBody.getContentLength();
            // A length of -1 means the size is unknown. A known length uses fixed-length mode and
            // is also sent as a header; otherwise the body streams in 4096-byte chunks. Either
            // mode must be set before getOutputStream is called.
            if (length != -1) {
                connection.setFixedLengthStreamingMode((int) length);
                connection.addRequestProperty(ExpandableText.decodeStringWithXor("", (short) (MaskSource.key() ^ 0xffffa153)), String.valueOf(length));
            } else {
                connection.setChunkedStreamingMode(CHUNK_SIZE);
            }
            requestBody.writeTo(connection.getOutputStream());
        }
    }

    public Context2 readResponse(HttpURLConnection httpConnection) throws IOException {
        int status = httpConnection.getResponseCode();
        String message = httpConnection.getResponseMessage();
        // A missing status message becomes an empty string, so Context2 never receives a null
        // message.
        if (message == null) {
            message = "";
        }
        List<Header> headers = new ArrayList();
        // getHeaderFields lists the status line under a null key, so one Header can carry a null
        // name.
        for (Map.Entry<String, List<String>> entry : httpConnection.getHeaderFields().entrySet()) {
            String name = entry.getKey();
            for (String value : entry.getValue()) {
                headers.add(new Header(name, value));
            }
        }
        String type = httpConnection.getContentType();
        int length = httpConnection.getContentLength();
        // From status 400 upward getInputStream throws, so the body comes from the error stream,
        // which can be null when the server sent no body.
        InputStream in = status >= 400 ? httpConnection.getErrorStream() : httpConnection.getInputStream();
        return new Context2(httpConnection.getURL().toString(), status, message, headers, new StreamResource(type, length, in, null));
    }
}
