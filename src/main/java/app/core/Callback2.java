package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * One exchange of a call: finds a pooled connection for the request or connects a new one, writes the request
 * through the connection's codec, reads the response headers and opens the body, stores a cacheable response
 * in the client's cache, and names the follow-up request of a redirect. A new exchange serves each attempt.
 */
public final class Callback2 {
    /** How many redirects a call follows at most. */
    public static final int MAX_FOLLOW_UPS = 20;

    public final ClientConfig config;
    public final HttpRequest userRequest;
    public final boolean forWebSocket;
    public final HttpResponse2 priorResponse;
    public Connection2 connection;
    public HttpCodec codec;
    public long sentRequestMillis = -1;
    public HttpRequest networkRequest;
    public HttpResponse2 networkResponse;
    public HttpResponse2 userResponse;
    public ResponseSource2 storeRequest;

    public Callback2(ClientConfig config, HttpRequest request, boolean forWebSocket, Connection2 connection,
            HttpResponse2 priorResponse) {
        this.config = config;
        this.userRequest = request;
        this.forWebSocket = forWebSocket;
        this.connection = connection;
        this.priorResponse = priorResponse;
    }

    /** Finds or opens the connection of the request and readies its codec. */
    public void sendRequest() throws IOException {
        if (networkRequest != null) {
            return;
        }
        if (codec != null) {
            throw new IllegalStateException();
        }
        HttpRequest request = networkRequest(userRequest);
        FrameChannel cache = ConnectionBridge.instance.responseBodyFor(config);
        if (cache != null) {
            // This exchange keeps no freshness rules: a stored response is not served, the network answers.
            HttpResponse2 cacheCandidate = cache.read(request);
            if (cacheCandidate != null) {
                ObjectUtils.closeQuietly(cacheCandidate.exchange());
            }
            cache.register(new CacheStrategy(request, null));
        }
        networkRequest = request;
        if (connection == null) {
            connect();
        } else {
            ConnectionBridge.instance.applyHeaders(connection, this);
        }
        codec = ConnectionBridge.instance.openReader(connection, this);
    }

    /** Writes the request with its body, then reads the response headers and opens the response body. */
    public void readResponse() throws IOException {
        if (userResponse != null) {
            return;
        }
        if (networkRequest == null) {
            throw new IllegalStateException();
        }
        codec.writeRequestBody(networkRequest);
        RequestBody2 body = networkRequest.getBody();
        if (hasBody() && body != null) {
            long contentLength = body.contentLength();
            if (contentLength != -1) {
                ByteSink4 requestBodyOut = Streams.buffer(codec.openResponseSource(networkRequest, contentLength));
                body.writeTo(requestBodyOut);
                requestBodyOut.close();
            } else {
                // A body of unknown length is buffered whole, then written.
                LimitedSink bufferedBody = new LimitedSink();
                ByteSink4 requestBodyOut = Streams.buffer(bufferedBody);
                body.writeTo(requestBodyOut);
                requestBodyOut.close();
                codec.writeRequestHeaders(bufferedBody);
            }
        }
        codec.finishRequest();

        networkResponse = codec.readResponseHeaders()
                .setUri(networkRequest)
                .setMethod(connection.getHandshake())
                .build();
        if (!forWebSocket) {
            networkResponse = networkResponse.newBuilder().setCache(codec.createRequestBody(networkResponse)).build();
        }
        ConnectionBridge.instance.bindSink(connection, networkResponse.protocol());
        onTrailers(networkResponse.headers());

        userResponse = networkResponse.newBuilder()
                .setUri(userRequest)
                .setFallback(stripBody(priorResponse))
                .setPrev(stripBody(networkResponse))
                .build();
        if (hasBody(userResponse)) {
            maybeCache();
            userResponse = cacheWritingResponse(storeRequest, userResponse);
        }
    }

    /** The request to send: the user's request with the cookies that the default cookie handler holds. */
    private HttpRequest networkRequest(HttpRequest request) throws IOException {
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler == null) {
            return request;
        }
        Map<String, List<String>> cookies = cookieHandler.get(request.toUri(), toMultimap(request.getHeaders()));
        RequestBuilder7 result = null;
        for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
            if (entry.getKey() == null || entry.getValue().isEmpty()) {
                continue;
            }
            if (result == null) {
                result = request.newBuilder();
            }
            StringBuilder value = new StringBuilder();
            for (String cookie : entry.getValue()) {
                if (value.length() > 0) {
                    value.append(';').append(' ');
                }
                value.append(cookie);
            }
            result.headers.add(entry.getKey(), value.toString());
        }
        return result != null ? result.build() : request;
    }

    private static Map<String, List<String>> toMultimap(RawResponse headers) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        for (int i = 0, size = headers.size(); i < size; i++) {
            List<String> values = result.get(headers.name(i));
            if (values == null) {
                values = new ArrayList<>(2);
                result.put(headers.name(i), values);
            }
            values.add(headers.value(i));
        }
        return result;
    }

    /** Headers (or trailers) of the response arrived: the default cookie handler takes their cookies. */
    public void onTrailers(RawResponse headers) throws IOException {
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler != null) {
            cookieHandler.put(userRequest.toUri(), toMultimap(headers));
        }
    }

    /** Takes a pooled connection to the request's address, or connects over the first route that works. */
    private void connect() throws IOException {
        if (connection != null) {
            throw new IllegalStateException();
        }
        Address2 address = createAddress(config, networkRequest);
        ConnectionPool2 pool = config.getConnectionPool();
        Connection2 pooled;
        while ((pooled = pool.acquire(address)) != null) {
            if (networkRequest.getTag().equals(HttpMethod.GET) || ConnectionBridge.instance.isEncodable(pooled)) {
                connection = pooled;
                ConnectionBridge.instance.sendRequest(config, connection, this, networkRequest);
                return;
            }
            ObjectUtils.closeQuietly(pooled.socket());
        }

        IOException failure = null;
        for (Connection2.Route route : routes(address)) {
            Connection2 candidate = new Connection2(pool, route);
            try {
                ConnectionBridge.instance.sendRequest(config, candidate, this, networkRequest);
                connection = candidate;
                return;
            } catch (IOException e) {
                ObjectUtils.closeQuietly(candidate.socket());
                if (failure == null) {
                    failure = e;
                } else {
                    failure.addSuppressed(e);
                }
            }
        }
        throw failure != null ? failure : new UnknownHostException(address.uriHost);
    }

    private static Address2 createAddress(ClientConfig client, HttpRequest request) {
        URL url = request.toUrl();
        SSLSocketFactory sslSocketFactory = null;
        HostnameVerifier hostnameVerifier = null;
        if (request.isHttps()) {
            sslSocketFactory = client.sslSocketFactory;
            hostnameVerifier = client.hostnameVerifier;
        }
        return new Address2(url.getHost(), UrlUtil.effectivePort(url), client.socketFactory, sslSocketFactory,
                hostnameVerifier, client.proxy, client.getProtocols());
    }

    /** The ways to the address: through each proxy to use, to each address of the host. */
    private List<Connection2.Route> routes(Address2 address) throws IOException {
        List<Proxy> proxies = new ArrayList<>();
        if (address.proxy != null) {
            proxies.add(address.proxy);
        } else {
            List<Proxy> selected = config.proxySelector != null
                    ? config.proxySelector.select(userRequest.toUri())
                    : Collections.<Proxy>emptyList();
            if (selected != null) {
                for (Proxy proxy : selected) {
                    if (proxy.type() != Proxy.Type.DIRECT) {
                        proxies.add(proxy);
                    }
                }
            }
            proxies.add(Proxy.NO_PROXY);
        }

        Dns network = ConnectionBridge.instance.cacheFor(config);
        List<Connection2.Route> result = new ArrayList<>();
        for (Proxy proxy : proxies) {
            String host;
            int port;
            if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) {
                host = address.uriHost;
                port = address.uriPort;
            } else {
                SocketAddress proxyAddress = proxy.address();
                if (!(proxyAddress instanceof InetSocketAddress)) {
                    throw new IllegalArgumentException(String.valueOf(proxyAddress));
                }
                host = ((InetSocketAddress) proxyAddress).getHostString();
                port = ((InetSocketAddress) proxyAddress).getPort();
            }
            for (InetAddress inetAddress : network.lookup(host)) {
                result.add(new Connection2.Route(address, proxy, new InetSocketAddress(inetAddress, port)));
            }
        }
        return result;
    }

    /** Stores the response in the client's cache when it may be stored; else drops what the cache holds. */
    private void maybeCache() throws IOException {
        FrameChannel cache = ConnectionBridge.instance.responseBodyFor(config);
        if (cache == null) {
            return;
        }
        if (!CacheStrategy.isCacheable(userResponse, networkRequest)) {
            if (HttpMethod.permitsRequestBody(networkRequest.getTag())) {
                cache.skip(networkRequest);
            }
            return;
        }
        storeRequest = cache.write(stripBody(userResponse));
    }

    /** The response with a body that copies each byte read into the cache entry. */
    private HttpResponse2 cacheWritingResponse(ResponseSource2 cacheRequest, HttpResponse2 response)
            throws IOException {
        if (cacheRequest == null) {
            return response;
        }
        Sink cacheBodyUnbuffered = cacheRequest.loadResponse();
        if (cacheBodyUnbuffered == null) {
            return response;
        }
        BufferSource source = response.exchange().source();
        ByteSink4 cacheBody = Streams.buffer(cacheBodyUnbuffered);
        StreamSource2 cacheWritingSource = new TeeSource(this, source, cacheRequest, cacheBody);
        return response.newBuilder()
                .setCache(new PayloadBody(response.headers(), Streams.buffer(cacheWritingSource)))
                .build();
    }

    private static HttpResponse2 stripBody(HttpResponse2 response) {
        return response != null && response.exchange() != null
                ? response.newBuilder().setCache(null).build()
                : response;
    }

    /**
     * The request that the response asks for next: a redirect, or the request again with the credentials that a
     * challenge asks for; null if there is none to follow.
     */
    public HttpRequest followUpRequest() throws IOException {
        if (userResponse == null) {
            throw new IllegalStateException();
        }
        Proxy selectedProxy = connection != null
                ? connection.getRoute().getProxy()
                : config.proxy != null ? config.proxy : Proxy.NO_PROXY;
        switch (userResponse.code()) {
            case HttpURLConnection.HTTP_PROXY_AUTH:
                if (selectedProxy.type() != Proxy.Type.HTTP) {
                    throw new ProtocolException(String.valueOf(userResponse.code()));
                }
                return config.authenticator.openSecureConnection(selectedProxy, userResponse);
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return config.authenticator.openConnection(selectedProxy, userResponse);
            case HttpStatusLine.HTTP_PERMANENT_REDIRECT:
            case HttpStatusLine.HTTP_TEMPORARY_REDIRECT:
                // These keep the method: only requests without a body are redirected.
                if (HttpMethod.permitsRequestBody(userRequest.getTag())) {
                    return null;
                }
                // fall-through
            case HttpURLConnection.HTTP_MULT_CHOICE:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER:
                if (!config.followRedirects) {
                    return null;
                }
                String location = userResponse.header(HeaderUtils.locationHeader);
                if (location == null) {
                    return null;
                }
                URL url = new URL(userRequest.toUrl(), location);
                boolean sameProtocol = url.getProtocol().equals(userRequest.toUrl().getProtocol());
                if (!sameProtocol && !config.followSslRedirects) {
                    return null;
                }
                RequestBuilder7 requestBuilder = userRequest.newBuilder();
                if (HttpMethod.permitsRequestBody(userRequest.getTag())) {
                    requestBuilder.method = HttpMethod.GET;
                    requestBuilder.body = null;
                }
                return requestBuilder.setUrlString(url.toString()).build();
            default:
                return null;
        }
    }

    /** True if {@code followUp} goes to the host, port and scheme of this exchange's request. */
    public boolean sameConnection(URL followUp) {
        URL url = userRequest.toUrl();
        return url.getHost().equals(followUp.getHost())
                && UrlUtil.effectivePort(url) == UrlUtil.effectivePort(followUp)
                && url.getProtocol().equals(followUp.getProtocol());
    }

    /**
     * The exchange that retries the request after {@code e}, on a fresh connection; null if it can't be
     * retried. Only a failure on a reused connection is retried: the server may have closed it meanwhile.
     */
    public Callback2 recover(IOException e) {
        if (!config.retryOnConnectionFailure || !isRecoverable(e)) {
            return null;
        }
        if (connection == null || ConnectionBridge.instance.sizeOf(connection) == 0) {
            return null;
        }
        close();
        return new Callback2(config, userRequest, forWebSocket, null, priorResponse);
    }

    private static boolean isRecoverable(IOException e) {
        if (e instanceof ProtocolException || e instanceof InterruptedIOException) {
            return false;
        }
        if (e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException) {
            return false;
        }
        return !(e instanceof SSLPeerUnverifiedException);
    }

    /** Hands the connection back: to the pool once the response body is read, or closed. */
    public void skip() throws IOException {
        if (codec != null && connection != null) {
            codec.flushRequest();
        }
        connection = null;
    }

    /** Closes the response body and returns the connection if the next exchange may reuse it; else null. */
    public Connection2 close() {
        if (userResponse == null) {
            if (connection != null) {
                ObjectUtils.closeQuietly(connection.socket());
            }
            connection = null;
            return null;
        }
        ObjectUtils.closeQuietly(userResponse.exchange());
        if (codec != null && connection != null && !codec.canReuse()) {
            ObjectUtils.closeQuietly(connection.socket());
            connection = null;
            return null;
        }
        if (connection != null && !ConnectionBridge.instance.isBodyAllowed(connection)) {
            connection = null;
        }
        Connection2 result = connection;
        connection = null;
        return result;
    }

    /** Stops the exchange: closes the connection if this exchange holds it. */
    public void cancel() {
        try {
            if (codec != null) {
                codec.cancel(this);
            }
        } catch (IOException ignored) {
        }
    }

    /** The codec is about to write the request headers. */
    public void onWritingRequestHeaders() {
        if (sentRequestMillis != -1) {
            throw new IllegalStateException();
        }
        sentRequestMillis = System.currentTimeMillis();
    }

    public void prepare() {
        onWritingRequestHeaders();
    }

    /** True if the request's method may carry a body. */
    public boolean hasBody() {
        return HttpMethod.permitsRequestBody(userRequest.getTag());
    }

    /** True if {@code response} has a body, even an empty one. */
    public static boolean hasBody(HttpResponse2 response) {
        int responseCode = response.code();
        if ((responseCode < HttpStatusLine.HTTP_CONTINUE || responseCode >= 200)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true;
        }
        return HeaderUtils.contentLength(response) != -1;
    }

    /** The path and query of {@code url}, as a request line names them. */
    public static String requestPath(URL url) {
        String pathAndQuery = url.getFile();
        if (pathAndQuery == null || pathAndQuery.isEmpty()) {
            return String.valueOf('/');
        }
        return pathAndQuery.charAt(0) == '/' ? pathAndQuery : '/' + pathAndQuery;
    }

    public HttpRequest getRequest() {
        return userRequest;
    }

    public HttpResponse2 getResponse() {
        if (userResponse == null) {
            throw new IllegalStateException();
        }
        return userResponse;
    }

    public Connection2 getConnection() {
        return connection;
    }

    public URL getUrl() {
        return userRequest.toUrl();
    }
}
