/*
 * Implements each ConnectionBridge hook by forwarding to its arguments, so callers reach
 * Connection2, ClientConfig, WriteCallbackAdapter and pool operations through one bridge object.
 * Each override makes a single call or constructor call and keeps no state.
 */
package app.core;

import java.io.IOException;

public final class MessageAdapter extends ConnectionBridge {
    @Override
    public HttpCodec openReader(Connection2 connection, Callback2 request) throws IOException {
        return connection.openReader(request);
    }

    @Override
    public boolean isBodyAllowed(Connection2 connection) {
        return connection.allowsBody();
    }

    @Override
    public void encodeValue(Connection2 connection, Object body) throws IOException {
        // encodeValue and writeValue both end in Connection2.encode, so they behave alike.
        connection.encode(body);
    }

    @Override
    public int sizeOf(Connection2 connection) {
        return connection.sizeInBytes();
    }

    @Override
    public void bindSink(Connection2 message, HttpVersion protocol) {
        message.bindSink(protocol);
    }

    @Override
    public void applyHeaders(Connection2 message, Callback2 request) {
        message.applyHeaders(request);
    }

    @Override
    public boolean isEncodable(Connection2 message) {
        return message.isEncodable();
    }

    @Override
    public void setHeader(HeadersBuilder buffer, String name) {
        buffer.setHeader(name);
    }

    @Override
    public void attachBody(ClientConfig request, FrameChannel body) {
        request.setBody(body);
    }

    @Override
    public FrameChannel responseBodyFor(ClientConfig request) {
        return request.getBody();
    }

    @Override
    public void pushValue(ConnectionPool2 connectionPool, Connection2 channel) {
        // Hands the connection back to the pool through release; the bridge keeps no reference to
        // it.
        connectionPool.release(channel);
    }

    @Override
    public ListenerSet bodyFor(ClientConfig body) {
        return body.getListeners();
    }

    @Override
    public Dns cacheFor(ClientConfig request) {
        // Cache access goes through ClientConfig's static accessors, paired with putCache below.
        return ClientConfig.getCache(request);
    }

    @Override
    public void putCache(ClientConfig o, Dns response) {
        ClientConfig.setCache(o, response);
    }

    @Override
    public void sendRequest(ClientConfig request, Connection2 connection, Callback2 codec, HttpRequest stream) throws IOException {
        connection.send(request, codec, stream);
    }

    @Override
    public WriteCallbackAdapter createRequest(ClientConfig config, HttpRequest stream) {
        return new WriteCallbackAdapter(config, stream);
    }

    @Override
    public HttpResponse2 readResponse(WriteCallbackAdapter client, boolean b) throws IOException {
        // Passes the adapter's own response field back into it, so callers choose only the flag.
        return client.buildResponse(client.response, b);
    }

    @Override
    public void skipValue(WriteCallbackAdapter client) throws IOException {
        // Skipping and the connection lookup below both go through the adapter's stream.
        client.stream.skip();
    }

    @Override
    public Connection2 readValue(WriteCallbackAdapter client) {
        return client.stream.getConnection();
    }

    @Override
    public boolean isCacheable(Connection2 conn) {
        // Uses the same allowsBody check as isBodyAllowed, so the two answers agree.
        return conn.allowsBody();
    }

    @Override
    public void setValue(Connection2 builder, Object s) {
        builder.setValue(s);
    }

    @Override
    public void writeValue(Connection2 builder, Object s) throws IOException {
        builder.encode(s);
    }
}
