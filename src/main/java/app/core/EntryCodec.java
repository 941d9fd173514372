package app.core;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The metadata of one {@link DiskCache2} entry: the request that it answers (its URL, method and the request
 * headers that the response varies by) and the response (status, headers, TLS handshake, times), written to
 * value {@link DiskCache2#ENTRY_METADATA} as lines and read back from there.
 */
public final class EntryCodec {
    public final String url;
    public final Headers varyHeaders;
    public final String requestMethod;
    public final Protocol protocol;
    public final int code;
    public final String message;
    public final Headers responseHeaders;
    @Nullable public final Handshake handshake;
    public final long sentRequestMillis;
    public final long receivedResponseMillis;

    /** Reads an entry's metadata from {@code in}, which is closed afterwards. */
    public EntryCodec(Source2 in) throws IOException {
        NumberSource source = new NumberSource(in);
        try {
            url = source.getSuffix();
            requestMethod = source.getSuffix();
            varyHeaders = readHeaders(source);

            protocol = Protocol.get(source.getSuffix());
            code = DiskCache2.parseInt(source);
            message = source.getSuffix();
            responseHeaders = readHeaders(source);
            sentRequestMillis = source.getLong();
            source.getSuffix();
            receivedResponseMillis = source.getLong();
            source.getSuffix();

            if (isHttps()) {
                String blank = source.getSuffix();
                if (blank.length() > 0) {
                    throw new IOException("expected \"\" but was \"" + blank + "\"");
                }
                CipherSuite2 cipherSuite = CipherSuite2.forName(source.getSuffix());
                List<Certificate> peerCertificates = readCertificates(source);
                List<Certificate> localCertificates = readCertificates(source);
                TlsVersion tlsVersion = TlsVersion.forJavaName(source.getSuffix());
                handshake = Handshake.create(tlsVersion, cipherSuite, peerCertificates, localCertificates);
            } else {
                handshake = null;
            }
        } finally {
            source.close();
        }
    }

    /** The metadata of {@code response}, to be written into the cache. */
    public EntryCodec(Response4 response) {
        this.url = response.request().url().toString();
        this.varyHeaders = HttpHeaders.getMatchingRequestHeaders(response);
        this.requestMethod = response.request().method();
        this.protocol = response.protocol();
        this.code = response.code();
        this.message = response.message();
        this.responseHeaders = response.headers();
        this.handshake = response.handshake();
        this.sentRequestMillis = response.sentRequestAtMillis();
        this.receivedResponseMillis = response.receivedResponseAtMillis();
    }

    public void writeTo(CloseHandle editor) throws IOException {
        BufferedByteSink sink = BufferFactory2.buffer(editor.newSink(DiskCache2.ENTRY_METADATA));
        sink.writeUtf8(url).writeByte('\n');
        sink.writeUtf8(requestMethod).writeByte('\n');
        writeHeaders(sink, varyHeaders);

        sink.writeUtf8(protocol.toString()).writeByte('\n');
        sink.writeDecimalLong(code).writeByte('\n');
        sink.writeUtf8(message).writeByte('\n');
        writeHeaders(sink, responseHeaders);
        sink.writeDecimalLong(sentRequestMillis).writeByte('\n');
        sink.writeDecimalLong(receivedResponseMillis).writeByte('\n');

        if (isHttps()) {
            sink.writeByte('\n');
            sink.writeUtf8(handshake.getCipherSuite().javaName()).writeByte('\n');
            writeCertificates(sink, handshake.getPeerCertificates());
            writeCertificates(sink, handshake.getLocalCertificates());
            sink.writeUtf8(handshake.getTlsVersion().javaName()).writeByte('\n');
        }
        sink.close();
    }

    /** Whether this entry answers {@code request}, given the response that was read from it. */
    public boolean matches(Endpoint request, Response4 response) {
        return url.equals(request.url().toString())
                && requestMethod.equals(request.method())
                && HttpHeaders.headersMatch(response, varyHeaders, request);
    }

    /** The cached response, whose body reads value {@link DiskCache2#ENTRY_BODY} of {@code snapshot}. */
    public Response4 readResponse(CacheSnapshot snapshot) {
        String contentType = responseHeaders.get("Content-Type");
        String contentLength = responseHeaders.get("Content-Length");
        Endpoint cacheRequest = new HeaderBuilder()
                .url(ProxyAddress.parse(url))
                .method(requestMethod, null)
                .headers(varyHeaders)
                .build();
        return new RequestBuilder10()
                .setMethod(cacheRequest)
                .setUrl(protocol)
                .setSequence(code)
                .setName(message)
                .setHeaders(responseHeaders)
                .setEncoder(new MediaEntry(snapshot, contentType, contentLength))
                .setBody(handshake)
                .setTimeoutMs(sentRequestMillis)
                .setReadTimeoutMs(receivedResponseMillis)
                .build();
    }

    private boolean isHttps() {
        return url.startsWith("https://");
    }

    private static Headers readHeaders(NumberSource source) throws IOException {
        int count = DiskCache2.parseInt(source);
        HeaderList builder = new HeaderList();
        for (int i = 0; i < count; i++) {
            String line = source.getSuffix();
            int colon = line.indexOf(':', 1);
            if (colon == -1) {
                throw new IOException("unexpected header line: " + line);
            }
            builder.append2(line.substring(0, colon), line.substring(colon + 1));
        }
        return builder.build();
    }

    private static void writeHeaders(BufferedByteSink sink, Headers headers) throws IOException {
        sink.writeDecimalLong(headers.size()).writeByte('\n');
        for (int i = 0, size = headers.size(); i < size; i++) {
            sink.writeUtf8(headers.name(i)).writeUtf8(": ").writeUtf8(headers.value(i)).writeByte('\n');
        }
    }

    private static List<Certificate> readCertificates(NumberSource source) throws IOException {
        int length = DiskCache2.parseInt(source);
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            List<Certificate> result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                ByteString3 bytes = ByteString3.decodeBase64(source.getSuffix());
                result.add(factory.generateCertificate(new java.io.ByteArrayInputStream(bytes.toByteArray())));
            }
            return result;
        } catch (CertificateException e) {
            throw new IOException(e.getMessage());
        }
    }

    private static void writeCertificates(BufferedByteSink sink, List<Certificate> certificates) throws IOException {
        try {
            sink.writeDecimalLong(certificates.size()).writeByte('\n');
            for (Certificate certificate : certificates) {
                sink.writeUtf8(ByteString3.of(certificate.getEncoded()).base64()).writeByte('\n');
            }
        } catch (CertificateEncodingException e) {
            throw new IOException(e.getMessage());
        }
    }
}
