/*
 * Buffers bytes written to a stream and sends them through the stream's connection in pieces
 * bounded by the stream's write window, waiting while the window is empty. write emits once 16384
 * bytes have collected, flush drains the whole buffer, and close drains with the end flag set or
 * sends an empty final frame, then flushes and cancels the stream if unfinished.
 */
package app.core;

import java.io.IOException;

public final class RealBufferedSink2 implements ByteSink {
	public static final long SEGMENT_SIZE = 16384L;
	public boolean canceled;
	public boolean closed;
	public final Stream2 stream;
	public final Buffer2 buffer;

	public RealBufferedSink2(Stream2 stream) {
		this.stream = stream;
		this.buffer = new Buffer2();
	}

	@Override
	public void write(Buffer2 source, long byteCount) throws IOException {
		this.buffer.write(source, byteCount);

		while(this.buffer.size() >= 16384L) this.emitSegment(false);
	}

	private void emitSegment(boolean finished) throws IOException {
		long toSend;
		synchronized(this.stream) {
			// Waits for window credit unless the sink is canceled or closed or the stream has an
			// error code; checkOutputOpen then runs before any bytes are taken.
			this.stream.writeTimeout.enter();

			try {
				while(this.stream.writeWindow <= 0L && !this.canceled && !this.closed && this.stream.errorCode == null) this.stream.waitForUpdate();
			} finally {
				this.stream.writeTimeout.exit();
			}

			this.stream.checkOutputOpen();
			// Sends no more than the window allows: with a window of 10000 and 16384 buffered
			// bytes, 10000 are sent and 6384 stay for the next call.
			toSend = Math.min(this.stream.writeWindow, buffer.size());
			this.stream.writeWindow -= toSend;
		}

		this.stream.writeTimeout.enter();

		try {
			// The end flag is set only on the piece that empties the buffer, so a partial send
			// during close never ends the stream early.
			this.stream.connection.writeData(this.stream.streamId, finished && toSend == this.buffer.size(), new Buffer3().write(this.buffer.readByteArray(toSend), 0, (int) toSend), toSend);
		} finally {
			this.stream.writeTimeout.exit();
		}
	}

	@Override
	public void flush() throws IOException {
		synchronized(this.stream) {
			this.stream.checkOutputOpen();
		}

		while(this.buffer.size() > 0L) {
			this.emitSegment(false);
			this.stream.connection.flush();
		}

	}

	@Override
	public Timeout2 timeout() {
		return this.stream.writeTimeout;
	}

	@Override
	public void close() throws IOException {
		synchronized(this.stream) {
			if(this.closed) return;
		}

		if(!this.stream.sink.canceled) {
			if(this.buffer.size() > 0L) {
				while(this.buffer.size() > 0L) this.emitSegment(true);
			} else {
				// With nothing buffered, an empty data frame still carries the end flag.
				this.stream.connection.writeData(this.stream.streamId, true, null, 0L);
			}
		}

		synchronized(this.stream) {
			this.closed = true;
		}

		this.stream.connection.flush();
		this.stream.cancelIfUnfinished();
	}
}
