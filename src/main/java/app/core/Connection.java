package app.core;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A socket connection to a remote peer that carries many streams in SPDY/3 or HTTP/2 frames. The
 * framing itself is done by the connection's {@link ConnectionFactory2}: its writer sends frames, and an
 * {@link Http2Reader} on its own thread hands the frames that its reader reads to this connection.
 */
public final class Connection implements Closeable {
    /** Runs the connections' readers and deferred writes. */
    public static final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), ByteCounts.threadFactory("", true));

    public final HttpVersion protocol;
    public final boolean client;
    /** The same as {@link #client}. */
    public final boolean isClient;
    /** Receives the streams that the peer opens. */
    public final ProtoWriter handler;
    /** The same as {@link #handler}. */
    public final ProtoWriter notifier;
    public final Map<Integer, Stream> streams = new HashMap<>();
    public final String hostname;
    /** The same as {@link #hostname}. */
    public final String session;
    /** The same as {@link #hostname}. */
    public final String name;
    public int lastGoodStreamId;
    public int nextStreamId;
    public boolean shutdown;
    public long idleStartTimeNs = System.nanoTime();

    /** Runs pushed-stream callbacks, one at a time. */
    public final ExecutorService pushExecutor;
    public Map<Integer, PingRecord> pings;
    /** Decides what to do with the streams that the peer pushes. */
    public final ScanListener2 pushObserver;
    /** The same as {@link #pushObserver}. */
    public final ScanListener2 requests;
    /** The same as {@link #pushObserver}. */
    public final ScanListener2 listener;
    public int nextPingId;

    /** Bytes read that have not been acknowledged to the peer with a window update. */
    public long bytesRead = 0;
    /** How many bytes may be sent before the peer grants more. */
    public long bytesLeftInWriteWindow;

    /** Settings that this side sends to the peer. */
    public final Settings localSettings = new Settings();
    /** The same as {@link #localSettings}. */
    public final Settings settings = localSettings;
    /** Settings that the peer sent. */
    public final Settings peerSettings = new Settings();
    public boolean receivedInitialPeerSettings = false;

    public final ConnectionFactory2 variant;
    public final Socket socket;
    public final Channel frameWriter;
    /** The same as {@link #frameWriter}. */
    public final Channel transport;
    /** The same as {@link #frameWriter}. */
    public final Channel writer;
    public final Http2Reader readerRunnable;

    /** Ids of the pushed streams that are still open. */
    public final Set<Integer> currentPushRequests = new LinkedHashSet<>();
    /** The same as {@link #currentPushRequests}. */
    public final Set<Integer> pendingRequests = currentPushRequests;
    /** The same as {@link #currentPushRequests}. */
    public final Set<Integer> pending = currentPushRequests;

    /**
     * Opens the connection that {@code config} describes, framed by {@code variant}; without a variant
     * the connection has no framing for its protocol and cannot be made.
     */
    public Connection(SocketConfig config, ConnectionFactory2 variant) throws IOException {
        this.protocol = SocketConfig.getProtocolVersion(config);
        this.pushObserver = SocketConfig.getPushStrategy(config);
        this.requests = pushObserver;
        this.listener = pushObserver;
        this.client = SocketConfig.isClient(config);
        this.isClient = client;
        this.handler = SocketConfig.getFramingMode(config);
        this.notifier = handler;
        // Clients use odd stream ids, servers even ones; 1 is the client's upgrade stream.
        this.nextStreamId = client ? 1 : 2;
        if (client && protocol == HttpVersion.HTTP_2) {
            this.nextStreamId += 2;
        }
        this.nextPingId = client ? 1 : 2;
        if (client) {
            localSettings.set(Settings.INITIAL_WINDOW_SIZE, 16 * 1024 * 1024);
        }
        this.hostname = SocketConfig.getHost(config);
        this.session = hostname;
        this.name = hostname;
        if (variant == null || variant.getTransport() != protocol) {
            throw new AssertionError(protocol);
        }
        this.variant = variant;
        this.pushExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), ByteCounts.threadFactory(hostname, true));
        peerSettings.set(Settings.INITIAL_WINDOW_SIZE, 65535);
        this.bytesLeftInWriteWindow = peerSettings.getInitialWindowSize(65536);
        this.socket = SocketConfig.getSocket(config);
        this.frameWriter = variant.open(Streams.buffer(Streams.sink(socket)), client);
        this.transport = frameWriter;
        this.writer = frameWriter;
        this.readerRunnable = new Http2Reader(this);
        new Thread(readerRunnable).start();
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static String getHostname(Connection c) {
        return c.hostname;
    }

    public static boolean isShutdown(Connection c) {
        return c.shutdown;
    }

    public static void setShutdown(Connection c, boolean shutdown) {
        c.shutdown = shutdown;
    }

    public static int getLastGoodStreamId(Connection c) {
        return c.lastGoodStreamId;
    }

    public static void setLastGoodStreamId(Connection c, int id) {
        c.lastGoodStreamId = id;
    }

    public static int getNextStreamId(Connection c) {
        return c.nextStreamId;
    }

    public static Map<Integer, Stream> getStreams(Connection c) {
        return c.streams;
    }

    public static boolean hasReceivedInitialSettings(Connection c) {
        return c.receivedInitialPeerSettings;
    }

    public static void setReceivedInitialSettings(Connection c, boolean received) {
        c.receivedInitialPeerSettings = received;
    }

    public static ScanListener2 queueOf(Connection c) {
        return c.pushObserver;
    }

    public static Set<Integer> tasksOf(Connection c) {
        return c.currentPushRequests;
    }

    public HttpVersion getProtocol() {
        return protocol;
    }

    public synchronized Stream getStream(int id) {
        return streams.get(id);
    }

    public synchronized Stream removeStream(int streamId) {
        Stream stream = streams.remove(streamId);
        if (stream != null && streams.isEmpty()) {
            setIdle(true);
        }
        notifyAll();
        return stream;
    }

    private synchronized void setIdle(boolean value) {
        idleStartTimeNs = value ? System.nanoTime() : Long.MAX_VALUE;
    }

    /** Opens a new stream that this side starts. */
    public Stream newStream(List<SecretPair> requestHeaders, boolean out, boolean in) throws IOException {
        boolean outFinished = !out;
        boolean inFinished = !in;
        Stream stream;
        int streamId;
        synchronized (frameWriter) {
            synchronized (this) {
                if (shutdown) {
                    throw new IOException();
                }
                streamId = nextStreamId;
                nextStreamId += 2;
                stream = new Stream(streamId, this, outFinished, inFinished, requestHeaders);
                if (stream.isClosed()) {
                    streams.put(streamId, stream);
                    setIdle(false);
                }
            }
            frameWriter.synStream(outFinished, inFinished, streamId, 0, requestHeaders);
        }
        if (!out) {
            frameWriter.flush();
        }
        return stream;
    }

    /** Sends the reply headers of a stream that the peer opened. */
    public void writeHeaders(int streamId, boolean outFinished, List<SecretPair> alternating) throws IOException {
        frameWriter.synReply(outFinished, streamId, alternating);
    }

    /** The same as {@link #writeHeaders}, for headers given as {@link StringPair4}s. */
    public void applyHeaders(int streamId, boolean outFinished, List<StringPair4> headers) throws IOException {
        List<SecretPair> pairs = new ArrayList<>(headers.size());
        for (StringPair4 header : headers) {
            pairs.add(new SecretPair(ByteRange.of(header.first.toByteArray()), ByteRange.of(header.second.toByteArray())));
        }
        writeHeaders(streamId, outFinished, pairs);
    }

    /**
     * Sends {@code byteCount} bytes of {@code buffer} on the stream, waiting while the peer's write
     * window is full.
     */
    public void writeData(int streamId, boolean outFinished, Buffer3 buffer, long byteCount) throws IOException {
        if (byteCount == 0) {
            frameWriter.data(outFinished, streamId, buffer, 0);
            return;
        }
        while (byteCount > 0) {
            int toWrite;
            synchronized (this) {
                try {
                    while (bytesLeftInWriteWindow <= 0) {
                        if (!streams.containsKey(streamId)) {
                            throw new IOException();
                        }
                        wait();
                    }
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                toWrite = (int) Math.min(byteCount, bytesLeftInWriteWindow);
                toWrite = Math.min(toWrite, frameWriter.maxDataLength());
                bytesLeftInWriteWindow -= toWrite;
            }
            byteCount -= toWrite;
            frameWriter.data(outFinished && byteCount == 0, streamId, buffer, toWrite);
        }
    }

    /** Grants this side {@code delta} more bytes to write; wakes writers when positive. */
    public void addBytesToWriteWindow(long delta) {
        bytesLeftInWriteWindow += delta;
        if (delta > 0) {
            notifyAll();
        }
    }

    public void writeSynResetLater(final int streamId, final ErrorCode errorCode) {
        executor.submit(new WriteRunnable(this, "", new Object[]{hostname, streamId}, streamId, errorCode));
    }

    /** The same as {@link #writeSynResetLater}. */
    public void resetStreamLater(int streamId, ErrorCode errorCode) {
        writeSynResetLater(streamId, errorCode);
    }

    /** The same as {@link #writeSynResetLater}. */
    public void sendCloseLater(int streamId, ErrorCode errorCode) {
        writeSynResetLater(streamId, errorCode);
    }

    public void writeSynReset(int streamId, ErrorCode statusCode) throws IOException {
        frameWriter.rstStream(streamId, statusCode);
    }

    /** The same as {@link #writeSynReset}. */
    public void writeRstStream(int streamId, ErrorCode statusCode) throws IOException {
        writeSynReset(streamId, statusCode);
    }

    /** The same as {@link #writeSynReset}. */
    public void sendError(int streamId, ErrorCode statusCode) throws IOException {
        writeSynReset(streamId, statusCode);
    }

    /** The same as {@link #writeSynReset}. */
    public void sendCloseError(int streamId, ErrorCode statusCode) throws IOException {
        writeSynReset(streamId, statusCode);
    }

    public void writeWindowUpdateLater(final int streamId, final long unacknowledgedBytesRead) {
        executor.execute(new DeferredWrite(this, "", new Object[]{hostname, streamId}, streamId, unacknowledgedBytesRead));
    }

    /** The same as {@link #writeWindowUpdateLater}. */
    public void windowUpdate(int streamId, long unacknowledgedBytesRead) {
        writeWindowUpdateLater(streamId, unacknowledgedBytesRead);
    }

    /** Counts bytes that a stream read, and acknowledges them once half the window is read. */
    public synchronized void updateConnectionFlowControl(long read) {
        bytesRead += read;
        if (bytesRead >= localSettings.getInitialWindowSize() / 2) {
            writeWindowUpdateLater(0, bytesRead);
            bytesRead = 0;
        }
    }

    public static void writePingLater(Connection c, boolean reply, int payload1, int payload2, PingRecord ping) {
        if (ping != null) {
            ping.send();
        }
        executor.execute(new DeferredCallTask(c, reply, payload1, payload2));
    }

    /** Writes a ping frame now; the body of a deferred ping. */
    public void dispatchCall(boolean reply, int payload1, int payload2) {
        try {
            writePing(reply, payload1, payload2, null);
        } catch (IOException ignored) {
        }
    }

    private void writePing(boolean reply, int payload1, int payload2, PingRecord ping) throws IOException {
        synchronized (frameWriter) {
            if (ping != null) ping.send();
            frameWriter.ping(reply, payload1, payload2);
        }
    }

    public static PingRecord removePing(Connection c, int id) {
        synchronized (c) {
            return c.pings != null ? c.pings.remove(id) : null;
        }
    }

    public void flush() throws IOException {
        frameWriter.flush();
    }

    /** Stops new streams; the peer is told the last stream that this side handled. */
    public void shutdown(ErrorCode statusCode) throws IOException {
        synchronized (frameWriter) {
            int lastGoodStreamId;
            synchronized (this) {
                if (shutdown) {
                    return;
                }
                shutdown = true;
                lastGoodStreamId = this.lastGoodStreamId;
            }
            frameWriter.goAway(lastGoodStreamId, statusCode, new byte[0]);
        }
    }

    @Override
    public void close() throws IOException {
        close(this, ErrorCode.NO_ERROR, ErrorCode.CANCEL);
    }

    /** Shuts the connection down, resets its streams, cancels its pings and closes its socket. */
    public static void close(Connection c, ErrorCode connectionCode, ErrorCode streamCode) throws IOException {
        IOException thrown = null;
        try {
            c.shutdown(connectionCode);
        } catch (IOException e) {
            thrown = e;
        }

        Stream[] streamsToClose = null;
        PingRecord[] pingsToCancel = null;
        synchronized (c) {
            if (!c.streams.isEmpty()) {
                streamsToClose = c.streams.values().toArray(new Stream[c.streams.size()]);
                c.streams.clear();
                c.setIdle(false);
            }
            if (c.pings != null) {
                pingsToCancel = c.pings.values().toArray(new PingRecord[c.pings.size()]);
                c.pings = null;
            }
        }

        if (streamsToClose != null) {
            for (Stream stream : streamsToClose) {
                try {
                    stream.sendRstStream(streamCode);
                } catch (IOException e) {
                    if (thrown != null) thrown = e;
                }
            }
        }

        if (pingsToCancel != null) {
            for (PingRecord ping : pingsToCancel) {
                ping.cancel();
            }
        }

        try {
            c.frameWriter.close();
        } catch (IOException e) {
            if (thrown == null) thrown = e;
        }

        try {
            c.socket.close();
        } catch (IOException e) {
            thrown = e;
        }

        if (thrown != null) throw thrown;
    }

    /** Closes the connection after a failed write, ignoring further failures. */
    public static void fail(Connection c) {
        try {
            close(c, ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR);
        } catch (IOException ignored) {
        }
    }

    /** The same as {@link #fail}. */
    public static void closeQuietly(Connection c) {
        fail(c);
    }

    /** Only HTTP/2 pushes streams; pushed streams have even ids. */
    public static boolean isPushedStream(Connection c, int streamId) {
        return c.protocol == HttpVersion.HTTP_2 && streamId != 0 && (streamId & 1) == 0;
    }

    public static void pushRequestLater(Connection c, int streamId, List<SecretPair> requestHeaders) {
        synchronized (c) {
            if (c.currentPushRequests.contains(streamId)) {
                c.writeSynResetLater(streamId, ErrorCode.PROTOCOL_ERROR);
                return;
            }
            c.currentPushRequests.add(streamId);
        }
        c.pushExecutor.execute(new CancellableCall(c, "", new Object[]{c.hostname, streamId}, streamId, requestHeaders));
    }

    public static void pushHeadersLater(Connection c, int streamId, List<SecretPair> requestHeaders, boolean inFinished) {
        c.pushExecutor.execute(new CancelTask(c, "", new Object[]{c.hostname, streamId}, streamId, requestHeaders, inFinished));
    }

    /** Reads the pushed data now, and hands it to the push observer on the push thread. */
    public static void pushDataLater(Connection c, int streamId, BufferSource source, int byteCount, boolean inFinished) throws IOException {
        Buffer3 buffer = new Buffer3();
        buffer.writeFrom(source, byteCount);
        if (buffer.size() != byteCount) {
            throw new EOFException();
        }
        c.pushExecutor.execute(new WriteTask(c, "", new Object[]{c.hostname, streamId}, inFinished, streamId, byteCount, buffer));
    }

    /** The body of a deferred push data task. */
    public static void performWrite(Connection c, boolean inFinished, int streamId, int byteCount, Buffer3 buffer) throws IOException {
        boolean cancel = c.pushObserver.onRegionChange(streamId, buffer, byteCount, inFinished);
        if (cancel) {
            c.frameWriter.rstStream(streamId, ErrorCode.CANCEL);
        }
        if (cancel || inFinished) {
            synchronized (c) {
                c.currentPushRequests.remove(streamId);
            }
        }
    }

    public static void pushResetLater(Connection c, int streamId, ErrorCode errorCode) {
        c.pushExecutor.execute(new RemoveTask(c, "", new Object[]{c.hostname, streamId}, streamId, errorCode));
    }
}
