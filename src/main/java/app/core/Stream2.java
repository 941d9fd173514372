/*
 * Tracks one multiplexed stream on a Connection: its id, a read-side source, a write-side sink, a
 * send window, and a FIFO queue of received header blocks. Reader threads block on this object's
 * monitor in takeHeaders, while the receive methods and error setters update state under the same
 * lock and call notifyAll. A stream ends either when both directions finish after headers were
 * exchanged, or when an error code is set. In both cases the connection is asked to remove the
 * stream id, always outside the stream lock.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public final class Stream2 {

	public final int streamId;
	public final Connection connection;


	public long bytesRead = 0;
	/**
	 * Send window, seeded from the peer's initial window size and changed only through
	 * addWriteWindow.
	 */
	public long writeWindow;
	public final Http2Source source;
	public final RealBufferedSink2 sink;
	public boolean headersSent;
	public HeadersListener peerHeaders;
	/**
	 * Header blocks received but not yet consumed; takeHeaders removes from the front, so blocks
	 * are handed out in arrival order.
	 */
	public final Deque<Headers> pendingHeaders = new ArrayDeque<>();

	public final StreamTimeout writeTimeout = new StreamTimeout(this);
	public final StreamTimeout readTimeout = new StreamTimeout(this);

	/**
	 * These four static accessors return the same two fields under different names and types.
	 */
	public static HeadersListener getPeerHeaders(Stream2 stream) {
		return stream.peerHeaders;
	}

	public static Deque getPendingHeaders(Stream2 stream) {
		return stream.pendingHeaders;
	}

	public static Deque<Headers> headersQueue(Stream2 stream) {
		return stream.pendingHeaders;
	}

	public static HeadersListener headersListener(Stream2 stream) {
		return stream.peerHeaders;
	}

	/**
	 * The read window comes from local settings and the write window from peer settings.
	 * inFinished marks the source finished and outFinished marks the sink canceled. Initial
	 * headers are required exactly when the peer opened the stream: a local stream with headers,
	 * or a remote one without, throws IllegalStateException.
	 */
	public Stream2(int id, Connection connection, boolean outFinished, boolean inFinished,
			@Nullable Headers arrider) {
		Objects.requireNonNull(connection, AppUtils.decodeStringOffset("", (short) (KeyProviderB.getKey() ^ 0xffffa91f)));
		this.streamId = id;
		this.connection = connection;
		this.writeWindow = connection.peerSettings.initialWindowSize();
		long readWindow = connection.localSettings.initialWindowSize();
		this.source = new Http2Source(this, readWindow);
		this.sink = new RealBufferedSink2(this);
		this.source.finished = inFinished;
		this.sink.canceled = outFinished;
		if (arrider != null){pendingHeaders.add(arrider);}

		// Rejects initial headers on a stream this side opened.
		if (isLocallyInitiated() && arrider != null) {
			// decode the exception message
			short key = (short) (SeedState.getSeed() ^ 0xffffbe44);
			short offset = (short) (SeedState.getSeed() ^ 0xffff90c4);
			int[] codePoints = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codePoints[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
				length++;
			}
			throw new IllegalStateException(new String(codePoints, 0, length));
		}
		// Rejects a peer-opened stream that arrives without headers.
		if (!isLocallyInitiated() && arrider == null) {
			throw new IllegalStateException(TextTools.decodeMessage("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7b79)));
		}

	}

	public int getId() {return streamId;}

	/**
	 * Returns true if this stream is open: no error code has been set and either
	 * side still has data to transfer or no headers have been sent yet.
	 */
	public synchronized boolean isOpen() {
		if (errorCode != null) {
			return false;
		}
		// Both directions must be done and headers sent; e.g. a finished source and closed sink
		// with headersSent still false keep the stream open.
		if ((source.finished || source.closed) && (sink.canceled || sink.closed) && headersSent) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true if this stream was created by this peer.
	 */
	public boolean isLocallyInitiated() {
		// Odd ids belong to the client side: id 3 on a client connection is local, and id 2 on a
		// client connection is remote.
		final boolean streamIsClient = (streamId & 1) == 1;
		return connection.client == streamIsClient;
	}

	public Connection getConnection() {return connection;}

    /**
     * Blocks until a header block is queued or an error code is set, with the wait bounded by
     * readTimeout. An empty queue after the loop means an error ended the wait, so
     * DecodeException3 carries that code.
     */
    public synchronized Headers takeHeaders() throws IOException {
		readTimeout.enter();
		try {
			while (pendingHeaders.isEmpty() && errorCode == null) {
				waitForUpdate();
			}
		} finally {
			readTimeout.exit();
		}

		if (pendingHeaders.isEmpty()) {
			throw new DecodeException3(errorCode);
		}

		return pendingHeaders.removeFirst();
	}

	/**
	 * Null while the stream is healthy; the first code set by tryClose or setErrorCode is never
	 * overwritten.
	 */
	public ErrorCode errorCode = null;

	public synchronized ErrorCode getErrorCode() {return errorCode;}

	/**
	 * Marks headers as sent. When out is false, no body follows, so the sink is canceled and the
	 * headers are flushed at once. Otherwise the headers are flushed only when the connection's
	 * write window is exhausted (0). The stream lock and connection lock are taken one after the
	 * other, never nested, and applyHeaders runs with neither held.
	 */
	public void writeHeaders(List<StringPair4> responseHeaders, boolean out) throws IOException {
		// decode the null check message
		short key = (short) (SeedState.getSeed() ^ 0xffffbdc5);
		int[] codePoints = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
			length++;
		}
		Objects.requireNonNull(responseHeaders, new String(codePoints, 0, length));


		boolean outFinished = false;
		boolean flushHeaders;
		synchronized (this) {
			this.headersSent = true;
			if (!out) {
				sink.canceled = true;
				outFinished = true;
			}
			flushHeaders = outFinished;
		}

		if (!flushHeaders) {
			synchronized (connection) {
				flushHeaders = (connection.bytesLeftInWriteWindow == 0L);
			}
		}

		connection.applyHeaders(streamId, outFinished, responseHeaders);

		if (flushHeaders) {
			connection.flush();
		}
	}

	public Timeout2 getWriteTimeout() {return writeTimeout;}

	public Timeout2 getReadTimeout() {return readTimeout;}

	/**
	 * Returns a source that reads data from the peer using this stream.
	 */
	public Source2 getSource() {return source;}
	/**
	 * A peer-opened stream must send its response headers before any body can be written, so
	 * asking for the sink earlier throws IllegalStateException.
	 */
	public ByteSink getSink() {
		synchronized (this) {
			if (!headersSent && !isLocallyInitiated()) {
				// decode the exception message
				short key = (short) (KeyProviderB.getKey() ^ 0xffffefc7);
				short step = (short) (KeyProviderB.getKey() ^ 0xffffe153);
				int[] codePoints = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int value = codec.toValue(codePoint);
					short[] keys = KeyTable.KEYS;
					codePoints[length] = codec.fromValue(value - (keys[length % keys.length] ^ length * step + key));
					length++;
				}
				throw new IllegalStateException(new String(codePoints, 0, length));
			}
		}
		return sink;
	}

	/**
	 * Sends the close immediately through the connection and may throw IOException; nothing is
	 * sent if tryClose declines.
	 */
	public void closeWithError(ErrorCode errorCode) throws IOException {
		if (!tryClose(errorCode)){return;}
		connection.sendCloseError(streamId, errorCode);
	}

	/**
	 * Same as closeWithError, but hands the close to the connection's deferred path and declares
	 * no IOException.
	 */
	public void closeLater(ErrorCode errorCode) {
		if (!tryClose(errorCode)){return;}
		connection.sendCloseLater(streamId, errorCode);
	}


	/**
	 * Returns false without changes if an error is already recorded or both directions are
	 * finished. Otherwise it records the code, wakes any waiters, and removes the stream from the
	 * connection outside the lock. A true result tells the caller to notify the peer.
	 */
	private boolean tryClose(ErrorCode errorCode) {
		synchronized (this) {
			if (this.errorCode != null) {
				return false;
			}
			if (source.finished && sink.canceled) {
				return false;
			}
			this.errorCode = errorCode;
			notifyAll();
		}
		connection.removeStream(streamId);
		return true;
	}

	/**
	 * Receiving headers also sets headersSent, so a stream whose source and sink are already done
	 * becomes closed here and is removed from the connection.
	 */
	public void receiveHeaders(List<StringPair4>headers) {
		boolean open;
		synchronized (this) {
			headersSent = true;
			pendingHeaders.add(ByteCounts.fromList(headers));
			open = isOpen();
			notifyAll();
		}
		if (!open) {
			connection.removeStream(streamId);
		}
	}

	public void receiveData(BufferedSource3 in, int length) throws IOException {
		source.receiveData(in, length);
	}

	/**
	 * Marks the inbound side finished and wakes readers; if the outbound side and headers are
	 * already done, the stream is removed.
	 */
	public void receiveFin() {
		boolean open;
		synchronized (this) {
			source.finished = true;
			open = isOpen();
			notifyAll();
		}
		if (!open) {
			connection.removeStream(streamId);
		}
	}

	/**
	 * First code wins and waiters are woken; unlike tryClose, this does not remove the stream from
	 * the connection.
	 */
	public synchronized void setErrorCode(ErrorCode errorCode) {
		if (this.errorCode == null) {
			this.errorCode = errorCode;
			notifyAll();
		}
	}

	/**
	 * Waiters are woken only when headers are already queued and a non-null listener was set.
	 */
	public synchronized void setPeerHeaders(HeadersListener listener) {
		this.peerHeaders = listener;
		if (!pendingHeaders.isEmpty() && listener!=null) {
			notifyAll();
		}
	}

	public void cancelIfUnfinished() throws IOException {
		boolean open;
		boolean cancel;
		synchronized (this) {
			// Cancels when the reader closed the source before the peer finished and the sink is
			// done, e.g. source closed but not finished and sink closed leads to CANCEL; a stream
			// that is simply no longer open is just removed.
			cancel = !source.finished && source.closed && (sink.canceled || sink.closed);
			open = isOpen();
		}
		if (cancel) {
			closeWithError(ErrorCode.CANCEL);
		} else if (!open) {
			connection.removeStream(streamId);
		}
	}

	/**
	 * Not synchronized, yet notifyAll requires this object's monitor, so callers must hold the
	 * stream lock or get IllegalMonitorStateException. A negative delta shrinks the window without
	 * waking anyone.
	 */
	public void addWriteWindow(long delta) {
		this.writeWindow += delta;
		if (delta > 0) notifyAll();
	}

	/**
	 * Checks run in a fixed order (closed sink, then canceled sink, then recorded error), so a
	 * closed sink reports that condition even if an error code is also set.
	 */
	public void checkOutputOpen() throws IOException {
		if (sink.closed) {
			// decode the exception message
			short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6274);
			int[] codePoints = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key ^ length));
				length++;
			}
			throw new IOException(new String(codePoints, 0, length));
		} else if (sink.canceled) {
			// decode the exception message
			short key = (short) (RandomSource.nextInt2() ^ 0x38c1);
			short step = (short) (RandomSource.nextInt2() ^ 0x5912);
			int[] codePoints = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (length * step ^ key));
				length++;
			}
			throw new IOException(new String(codePoints, 0, length));
		} else if (errorCode != null) {
			throw new DecodeException3(errorCode);
		}
	}

	/**
	 * The caller must hold this object's monitor. On interruption the thread's interrupt flag is
	 * restored before rethrowing as InterruptedIOException, so code further up can still see it.
	 */
	public void waitForUpdate() throws InterruptedIOException {
		try {
			wait();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new InterruptedIOException();
		}
	}

}
