/*
 * Runs as a named task that reads frames from the connection's socket and dispatches each one to
 * the handlers here. The handlers update shared connection state: the stream map, peer settings,
 * write windows and shutdown flag. execute loops on the reader until it returns false, then closes
 * the connection with error codes chosen by how the loop ended. Connection-wide state is changed
 * under the connection's monitor, and per-stream window changes happen afterwards under each
 * stream's own lock. Frames for pushed streams are diverted to later push handling before any
 * stream lookup.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public class Http2Reader extends NamedThreadTask implements Http2FrameWriter {
    public final Connection connection;
    /** The same as {@link #connection}. */
    public final Connection owner;
    public Reader2 reader;

    public Http2Reader(Connection connection) {
        // The task name is formatted with the connection's hostname.
        super(Utils2.decodeShifted("", (short) (RandomSource.nextInt2() ^ 23824)), new Object[]{Connection.getHostname(connection)});
        this.connection = connection;
        this.owner = connection;
    }

    /**
     * The options argument is ignored.
     */
    public Http2Reader(Connection x0, ConnectionOptions x1) {
        this(x0);
    }

    @Override
    public void execute() {
        // Both codes start as INTERNAL_ERROR, so a throwable other than IOException closes the
        // connection with that code.
        ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
        ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
        try {
            this.reader = this.connection.variant.newReader(Streams.buffer(Streams.source(this.connection.socket)), this.connection.client);
            // Only a non-client connection calls reset on the reader before the frame loop.
            if (!this.connection.client) {
                this.reader.reset();
            }
            do {
            } while (this.reader.advance(this));
            // A normal end closes the connection with NO_ERROR and its streams with CANCEL.
            connectionErrorCode = ErrorCode.NO_ERROR;
            streamErrorCode = ErrorCode.CANCEL;
        } catch (IOException e) {
            connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
            streamErrorCode = ErrorCode.PROTOCOL_ERROR;
        } catch (Throwable th2) {
            // Other throwables still close the connection and reader and are then rethrown; a
            // close failure is swallowed so it cannot replace the original throwable.
            try {
                Connection.close(this.connection, connectionErrorCode, streamErrorCode);
            } catch (IOException e2) {
            }
            ObjectUtils.closeQuietly(this.reader);
            throw th2;
        }
        try {
            Connection.close(this.connection, connectionErrorCode, streamErrorCode);
        } catch (IOException e3) {
        }
        ObjectUtils.closeQuietly(this.reader);
    }

    @Override
    public void data(boolean inFinished, int streamId, BufferSource source, int length) throws IOException {
        if (Connection.isPushedStream(this.connection, streamId)) {
            Connection.pushDataLater(this.connection, streamId, source, length, inFinished);
            return;
        }
        Stream dataStream = this.connection.getStream(streamId);
        // Unknown stream: a reset is scheduled and the payload bytes are skipped, so the source
        // stays positioned at the next frame.
        if (dataStream == null) {
            this.connection.resetStreamLater(streamId, ErrorCode.INVALID_STREAM);
            source.skip(length);
            return;
        }
        dataStream.receiveData(source, length);
        // Fin is delivered after the payload, so the stream has all its data before it sees the
        // end.
        if (inFinished) {
            dataStream.receiveFin();
        }
    }

    @Override
    public void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<SecretPair> nameValueBlock, HeaderPolicy policy) {
        if (Connection.isPushedStream(this.connection, streamId)) {
            Connection.pushHeadersLater(this.connection, streamId, nameValueBlock, inFinished);
            return;
        }
        Stream stream;
        // The shutdown flag, stream lookup, last good id and stream map are read and updated
        // together under the connection lock.
        synchronized (this.connection) {
            if (Connection.isShutdown(this.connection)) {
                return;
            }
            stream = this.connection.getStream(streamId);
            if (stream == null) {
                if (policy.failIfStreamAbsent()) {
                    this.connection.resetStreamLater(streamId, ErrorCode.INVALID_STREAM);
                    return;
                }
                // Ids at or below the last accepted id are dropped; with last good id 7, a frame
                // for stream 5 is ignored.
                if (streamId <= Connection.getLastGoodStreamId(this.connection)) {
                    return;
                }
                // An id with the same parity as the next locally allocated id belongs to this side
                // and is ignored; with next id 3, peer id 5 is dropped and 6 is accepted.
                if (streamId % 2 == Connection.getNextStreamId(this.connection) % 2) {
                    return;
                }
                // The new stream is recorded as the last good id and stored, then handed to the
                // executor so its handling runs off this reader thread.
                Stream newStream = new Stream(streamId, this.connection, outFinished, inFinished, nameValueBlock);
                Connection.setLastGoodStreamId(this.connection, streamId);
                Connection.getStreams(this.connection).put(streamId, newStream);
                Connection.getExecutor().submit(new ExecutableMessage(this, CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderB.getKey() ^ -24680), (short) (KeyProviderB.getKey() ^ -5961)), new Object[]{Connection.getHostname(this.connection), Integer.valueOf(streamId)}, newStream));
                return;
            }
        }
        // Outside the lock: if the policy forbids an existing stream, that stream is closed with
        // PROTOCOL_ERROR and removed.
        if (policy.failIfStreamPresent()) {
            stream.closeWithErrorQuietly(ErrorCode.PROTOCOL_ERROR);
            this.connection.removeStream(streamId);
            return;
        }
        stream.receiveHeaders(nameValueBlock, policy);
        if (inFinished) {
            stream.receiveFin();
        }
    }

    @Override
    public void rstStream(int streamId, ErrorCode errorCode) {
        if (Connection.isPushedStream(this.connection, streamId)) {
            Connection.pushResetLater(this.connection, streamId, errorCode);
            return;
        }
        // Removing first means later frames for this id find no stream; an unknown id is ignored.
        Stream rstStream = this.connection.removeStream(streamId);
        if (rstStream != null) {
            rstStream.receiveRstStream(errorCode);
        }
    }

    @Override
    public void settings(boolean clearPrevious, Settings newSettings) {
        // Streams are collected under the connection lock but their windows are updated after it
        // is released, each under the stream's own lock.
        Stream[] streamsToNotify = null;
        long delta = 0;
        synchronized (this.connection) {
            // The old initial window (default 65536) is read before merging so the change can be
            // computed.
            int priorWriteWindowSize = this.connection.peerSettings.getInitialWindowSize(65536);
            if (clearPrevious) {
                this.connection.peerSettings.clear();
            }
            this.connection.peerSettings.merge(newSettings);
            // Only for HTTP_2 connections are the merged settings also applied on the executor.
            if (this.connection.getProtocol() == HttpVersion.HTTP_2) {
                applySettingsAsync(newSettings);
            }
            int peerInitialWindowSize = this.connection.peerSettings.getInitialWindowSize(65536);
            // Delta is the new value minus the old one; old 65536 and new 131072 add 65536 to each
            // stream's window. A value of -1 or an unchanged value skips this.
            if (!(peerInitialWindowSize == -1 || peerInitialWindowSize == priorWriteWindowSize)) {
                delta = peerInitialWindowSize - priorWriteWindowSize;
                // The connection-wide window gets the delta only on the first settings frame that
                // changes the initial window.
                if (!Connection.hasReceivedInitialSettings(this.connection)) {
                    this.connection.addBytesToWriteWindow(delta);
                    Connection.setReceivedInitialSettings(this.connection, true);
                }
                if (!Connection.getStreams(this.connection).isEmpty()) {
                    streamsToNotify = (Stream[]) Connection.getStreams(this.connection).values().toArray(new Stream[Connection.getStreams(this.connection).size()]);
                }
            }
        }
        if (streamsToNotify != null && delta != 0) {
            for (Stream stream : streamsToNotify) {
                synchronized (stream) {
                    stream.addWriteWindow(delta);
                }
            }
        }
    }

    private void applySettingsAsync(Settings peerSettings) {
        Connection.getExecutor().submit(new SettingsTask(this, AppUtils.decodeString("", (short) (KeyProviderI.getKey() ^ -24506)), new Object[]{Connection.getHostname(this.connection)}, peerSettings));
    }

    @Override
    public void ping(boolean reply, int payload1, int payload2) {
        // A reply completes the outstanding ping stored under payload1, and unmatched replies are
        // dropped; a non-reply is echoed back as a reply.
        if (reply) {
            PingRecord ping = Connection.removePing(this.connection, payload1);
            if (ping != null) {
                ping.receive();
            }
            return;
        }
        Connection.writePingLater(this.connection, true, payload1, payload2, null);
    }

    @Override
    public void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteRange debugData) {
        debugData.size();
        Stream[] streamsCopy;
        // Streams are snapshotted and shutdown is set under the lock, so no new peer streams are
        // accepted after this point.
        synchronized (this.connection) {
            streamsCopy = (Stream[]) Connection.getStreams(this.connection).values().toArray(new Stream[Connection.getStreams(this.connection).size()]);
            Connection.setShutdown(this.connection, true);
        }
        for (Stream stream : streamsCopy) {
            // Only locally initiated streams above lastGoodStreamId are refused; with last good id
            // 5, local stream 7 is refused and 3 is kept.
            if (stream.getId() > lastGoodStreamId && stream.isLocallyInitiated()) {
                stream.receiveRstStream(ErrorCode.REFUSED_STREAM);
                this.connection.removeStream(stream.getId());
            }
        }
    }

    @Override
    public void windowUpdate(int streamId, long windowSizeIncrement) {
        // Stream id 0 targets the whole connection: its window grows and notifyAll wakes threads
        // waiting on the connection monitor.
        if (streamId == 0) {
            synchronized (this.connection) {
                Connection connection = this.connection;
                connection.bytesLeftInWriteWindow += windowSizeIncrement;
                this.connection.notifyAll();
            }
            return;
        }
        // An increment for an unknown stream is dropped.
        Stream stream = this.connection.getStream(streamId);
        if (stream != null) {
            synchronized (stream) {
                stream.addWriteWindow(windowSizeIncrement);
            }
        }
    }

    @Override
    public void priority(int streamId, int streamDependency, int weight, boolean exclusive) {
    }

    @Override
    public void pushPromise(int streamId, int promisedStreamId, List<SecretPair> requestHeaders) {
        // Only the promised id and headers are forwarded; streamId is not used.
        Connection.pushRequestLater(this.connection, promisedStreamId, requestHeaders);
    }

    @Override
    public void sendStreamInfo(int flags, String flag, ByteRange range, String description, int associated, long sessionId) {
    }

    @Override
    public void connectionPreface() {
    }
}
