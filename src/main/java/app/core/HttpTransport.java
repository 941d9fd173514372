/*
 * Sends RecordEntry requests through an Apache HttpClient and turns the reply into a Response.
 * execute converts the entry with createRequest and sends it on the stored client through the
 * instance method execute(HttpClient, HttpUriRequest). It then hands the reply to parseResponse
 * together with the entry's name. The default client uses a 15 second connect timeout and a 20
 * second socket read timeout.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpTransport implements RequestExecutor {
    public final HttpClient client;

    public static HttpClient createDefaultClient() {
        BasicHttpParams params = new BasicHttpParams();
        // Values are in milliseconds: 15000 caps connection setup at 15 s, and 20000 caps each
        // wait for data on the socket at 20 s.
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        return new DefaultHttpClient(params);
    }

    public HttpTransport() {
        this(createDefaultClient());
    }

    public HttpTransport(HttpClient client) {
        this.client = client;
    }

    @Override
    public Response execute(RecordEntry record) throws IOException {
        HttpUriRequest request = createRequest(record);
        HttpResponse response = execute(this.client, request);
        return parseResponse(record.getName(), response);
    }

    /**
     * As a public instance method it can be overridden to change how the request is sent, while
     * request building and response parsing stay the same.
     */
    public HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }

    public static HttpUriRequest createRequest(RecordEntry entry) {
        // Entries with a config get HttpRequestAdapter; entries whose getConfig() is null get
        // RequestAdapter.
        return entry.getConfig() != null ? new HttpRequestAdapter(entry) : new RequestAdapter(entry);
    }

    public static Response parseResponse(String name, HttpResponse response) throws IOException {
        StatusLine statusLine = response.getStatusLine();
        int status = statusLine.getStatusCode();
        String reasonPhrase = statusLine.getReasonPhrase();
        List<app.core.Header> headers = new ArrayList<>();
        Header[] allHeaders = response.getAllHeaders();
        int headerCount = allHeaders.length;
        // Starts as a decoded default and is replaced by the value of any header whose name
        // matches a decoded name.
        String contentType = AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0xa0a));
        for (int i = 0; i < headerCount; i++) {
            Header header = allHeaders[i];
            String headerName = header.getName();
            String headerValue = header.getValue();
            short key = (short) (KeySource.key() ^ 0xffffa024);
            short key2 = (short) (KeySource.key() ^ 0xffff8707);
            int[] iArr = new int["".length()];
            CodePointIterator codePointBuffer = new CodePointIterator("");
            int i2 = 0;
            while (codePointBuffer.hasNext()) {
                int next = codePointBuffer.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(next);
                int offsetOf = forCodePoint.offsetOf(next);
                short[] sArr = DecodeTable.table;
                iArr[i2] = forCodePoint.toChar((sArr[i2 % sArr.length] ^ (key + key + (i2 * key2))) + offsetOf);
                i2++;
            }
            // Matching ignores case, and a later matching header overwrites an earlier one, so the
            // last one wins.
            if (new String(iArr, 0, i2).equalsIgnoreCase(headerName)) {
                contentType = headerValue;
            }
            // Every header is kept in arrival order, including the matched one and any repeated
            // names.
            headers.add(new app.core.Header(headerName, headerValue));
        }
        ByteArrayData byteArrayData = null;
        HttpEntity entity = response.getEntity();
        // With no entity the Response body is null; otherwise the whole body is read into memory
        // as bytes tagged with contentType.
        if (entity != null) {
            byteArrayData = new ByteArrayData(contentType, EntityUtils.toByteArray(entity));
        }
        return new Response(name, status, reasonPhrase, headers, byteArrayData);
    }
}
