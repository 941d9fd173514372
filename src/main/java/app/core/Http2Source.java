/*
 * Carries the bytes of one HTTP/2 stream from the network side to an application reader, with the
 * stream object's monitor guarding the shared buffers and flags. receiveData copies incoming
 * frames into receiveBuffer, moves them into readBuffer and wakes waiting readers. read blocks
 * until data, queued headers, end of stream or an error is available, delivers headers to a
 * listener outside the lock, and reports consumed bytes for flow control. close marks the reader
 * closed, discards unread data and returns its credit to the connection.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a contiguous sequence of bytes in a data stream. Used both to read incoming HTTP/2
 * headers and to read incoming data frames.
 */
public final class Http2Source implements Source2 {

    public final Stream2 connection;
    /**
     * Maximum number of bytes readBuffer may hold; receiveData treats incoming data that would
     * exceed it as a flow-control violation.
     */
    public final long windowSize;

    /** Buffer to receive data from the network into. */
    public final Buffer2 receiveBuffer;

    /** Buffer with readable data. Guarded by connection. */
    public final Buffer2 readBuffer;

    /** Flag to indicate that the stream is finished. Guarded by connection. */
    public boolean finished;

    /** Flag to indicate that the reader is closed by the application. Guarded by connection. */
    public boolean closed;

    public Http2Source(Stream2 connection, long maxByteCount) {
        this.receiveBuffer = new Buffer2();
        this.readBuffer = new Buffer2();
        this.connection = connection;
        this.windowSize = maxByteCount;
    }

    @Override public long read(Buffer2 sink, long byteCount) throws IOException {
        // Negative counts are rejected with a message made of a computed prefix followed by the
        // offending value.
        if (byteCount < 0) {
            StringBuilder sb2 = new StringBuilder();
            short s = (short) (MaskSource.key() ^ 0xffffad2a);
            short s1 = (short) (MaskSource.key() ^ 0xffff8c79);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (s + index) + s1);
                index++;
            }
            String obj = sb2.append(new String(codePoints, 0, index)).append(byteCount).toString();
            throw new IllegalArgumentException(obj);
        }
        ErrorCode errorCode;
        long read;
        while (true) {
            Headers connectionHeadersToDeliver;
            HeadersListener headersListenerToNotify;
            synchronized (connection) {
                // The read timeout is entered inside the lock and exited in the finally block, so
                // waitForUpdate is bounded by it and an exception never leaves it running.
                connection.readTimeout.enter();
                try {
                    errorCode = connection.errorCode;
                    // Reading after close fails with an IOException instead of returning -1.
                    if (closed) {
                        short seed = (short) (KeySource.key() ^ 0xffffeacc);
                        int[] codePoints = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = DecodeTable.table;
                            codePoints[index] = codec.fromValue(value - (table[index % table.length] ^ (seed + index)));
                            index++;
                        }
                        String str2 = new String(codePoints, 0, index);
                        throw new IOException(str2);
                    }
                    // Queued headers take priority over body data; read is set to -1 only as a
                    // placeholder, and the loop repeats after the listener runs.
                    if (!Stream2.headersQueue(connection).isEmpty() && Stream2.headersListener(connection) != null) {
                        connectionHeadersToDeliver = (Headers) Stream2.headersQueue(connection).removeFirst();
                        headersListenerToNotify = Stream2.headersListener(connection);
                        read = -1;
                    } else {
                        if (this.readBuffer.size() > 0) {
                            Buffer2 buffer2 = this.readBuffer;
                            // At most byteCount bytes move and never more than are buffered; for
                            // example, 8192 requested with 100 buffered reads 100.
                            read = buffer2.read(sink, Math.min(byteCount, buffer2.size()));
                            connection.bytesRead += read;
                            // Stream-level credit goes back once unacknowledged reads reach half
                            // the initial window; with a 65535-byte window that is 32767 bytes. No
                            // update is sent once an error code is set.
                            if (errorCode == null
                                    && connection.bytesRead >= connection.connection.settings.getInitialWindowSize() / 2) {
                                // Flow control: notify the peer that we're ready for more data.
                                this.connection.connection.writeWindowUpdateLater(this.connection.streamId, this.connection.bytesRead);
                                // Resetting the counter makes the next update cover only bytes
                                // read after this one.
                                this.connection.bytesRead = 0;
                            }
                        } else {
                            if (!finished && errorCode == null) {
                                // waitForUpdate blocks on the monitor until receiveData or close
                                // calls notifyAll; the loop then re-checks every condition because
                                // the state may have changed.
                                connection.waitForUpdate();
                                continue;
                            }
                            // Reaching here means no more data will come: the stream is finished
                            // or an error was recorded.
                            read = -1;
                        }
                        connectionHeadersToDeliver = null;
                        headersListenerToNotify = null;
                    }
                } finally {
                    connection.readTimeout.exit();
                }
            }
            // Listeners run outside the synchronized block, so the stream lock is not held during
            // the callback.
            if (connectionHeadersToDeliver == null || headersListenerToNotify == null) {
                break;
            }
            headersListenerToNotify.onHeaders(connectionHeadersToDeliver);
        }
        if (read != -1) {
            // Connection-level credit is updated for every successful read, apart from the
            // stream-level update made inside the lock.
            sendWindowUpdate(read);
            return read;
        }
        // Running out of data with an error recorded surfaces as an exception; a clean finish
        // returns -1.
        if (errorCode != null) {
            throw new DecodeException3(errorCode);
        }
        return -1;
    }

    /** Passes the number of bytes read on to the connection's flow control. */
    private void sendWindowUpdate(long byteCount) {
        connection.connection.updateConnectionFlowControl(byteCount);
    }

    public void receiveData(BufferedSource3 in, long byteCount) throws IOException {
        while (byteCount > 0) {
            boolean finished;
            boolean flowControlError;
            synchronized (connection) {
                finished = this.finished;
                // The check counts bytes already waiting in readBuffer, so a slow reader shrinks
                // what the peer may still send.
                flowControlError = byteCount + readBuffer.size() > windowSize;
            }

            // If the peer sends more data than we can handle, discard it and close the connection.
            if (flowControlError) {
                // The bytes are skipped so the input stays positioned at the next frame despite
                // the rejection.
                in.skip(byteCount);
                connection.closeLater(ErrorCode.FLOW_CONTROL_ERROR);
                return;
            }

            // Discard data received after the stream is finished.
            if (finished) {
                in.skip(byteCount);
                return;
            }

            // Write the data to receiveBuffer.
            long read = in.read(receiveBuffer, byteCount);
            // A -1 from the input means the connection ended before the announced byteCount
            // arrived.
            if (read == -1) throw new EOFException();
            byteCount -= read;

            // Move the received data to the read buffer so the reader can read it.
            synchronized (connection) {
                // Readers wait only while readBuffer is empty, so a wake-up is needed only when it
                // goes from empty to non-empty.
                boolean wasEmpty = readBuffer.size() == 0;
                readBuffer.writeAll(receiveBuffer);
                if (wasEmpty) {
                    connection.notifyAll();
                }
            }
        }
    }

    @Override public Timeout2 timeout() {
        return connection.readTimeout;
    }

    @Override public void close() throws IOException {
        long bytesDiscarded;
        List<Headers> headersToDeliver = null;
        HeadersListener headersListenerToNotify = null;
        synchronized (connection) {
            closed = true;
            // Discarded bytes were never passed through read, so their credit is returned below
            // through sendWindowUpdate.
            bytesDiscarded = readBuffer.size();
            readBuffer.clear();

            if (!Stream2.headersQueue(connection).isEmpty() && Stream2.headersListener(connection) != null) {
                // The queue is copied before being cleared so the listener can run after the lock
                // is released.
                headersToDeliver = new ArrayList<>(Stream2.headersQueue(connection));
                Stream2.headersQueue(connection).clear();
                headersListenerToNotify = Stream2.headersListener(connection);
            }

            // Wakes any reader blocked in waitForUpdate so it sees closed and throws.
            connection.notifyAll();
        }
        if (bytesDiscarded > 0) {
            sendWindowUpdate(bytesDiscarded);
        }
        // Closing the reader may cancel the stream if it has not finished.
        connection.cancelIfUnfinished();

        if (headersToDeliver != null) {
            for (Headers h : headersToDeliver) {
                headersListenerToNotify.onHeaders(h);
            }
        }
    }
}
