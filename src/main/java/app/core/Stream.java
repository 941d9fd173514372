/*
 * Tracks one multiplexed stream on a Connection: its id, the request headers, the received
 * headers, a flow-controlled FlowControlSource for incoming data, a FrameSink for outgoing data,
 * and read and write timeouts. Methods that change headers, errorCode or the finished flags lock
 * the stream and call notifyAll, which wakes threads blocked in waitForUpdate such as
 * takeResponseHeaders. Closing records an error code once, then removes the stream from the
 * connection and writes or schedules a reset. Receiving headers or a fin also removes the stream
 * once isClosed reports it no longer open.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A logical bidirectional stream.
 */
public final class Stream {
  /**
   * The low bit of the id tells which side opened the stream; see isLocallyInitiated.
   */
  public final int id;
  public final Connection connection;
  /** Headers this stream was opened with. */
  public final List<SecretPair> requestHeaders;
  public final FrameSink sink;

  public final FlowControlSource source;
  /**
   * Both timeouts are bound to this stream; takeResponseHeaders enters readTimeout around its
   * wait.
   */
  public final ConnectionTimeout readTimeout = new ConnectionTimeout(this);
  public final ConnectionTimeout writeTimeout = new ConnectionTimeout(this);

  /** The reason why this stream was abnormally closed. */
  public ErrorCode errorCode = null;

  /** Received headers, or null while none have arrived. */
  public List<SecretPair> headers;

  /** Write window granted by the peer. */
  public long writeWindow;

  public long bytesRead = 0L;
  public long bytesWritten = 0L;

  /**
   * These static helpers let other classes reach the private fields and the private checkWritable,
   * cancelIfIncomplete and waitForUpdate methods. Several pairs of them return the same thing.
   */
  public static ConnectionTimeout accessWriteTimeout(Stream stream) {
    return stream.writeTimeout;
  }

  public static void accessCheckWritable(Stream stream) throws IOException {
    stream.checkWritable();
  }

  public static int accessId(Stream stream) {
    return stream.id;
  }

  public static void accessCancelIfIncomplete(Stream stream) throws IOException {
    stream.cancelIfIncomplete();
  }

  public static ConnectionTimeout accessReadTimeout(Stream stream) {
    return stream.readTimeout;
  }

  /**
   * waitForUpdate calls wait, so the caller must already hold this stream's lock or wait throws
   * IllegalMonitorStateException.
   */
  public static void accessWaitForUpdate(Stream stream) throws InterruptedIOException {
    stream.waitForUpdate();
  }

  public static Connection accessConnection(Stream stream) {
    return stream.connection;
  }

  public static ErrorCode accessErrorCode(Stream stream) {
    return stream.errorCode;
  }

  public static Connection connectionOf(Stream stream) {
    return stream.connection;
  }

  public static int idOf(Stream stream) {
    return stream.id;
  }

  public static ConnectionTimeout readTimeoutOf(Stream stream) {
    return stream.readTimeout;
  }

  public static ErrorCode errorCodeOf(Stream stream) {
    return stream.errorCode;
  }

  public static void waitForUpdateOf(Stream stream) throws InterruptedIOException {
    stream.waitForUpdate();
  }

  /**
   * Runs cancelIfIncomplete, exactly like accessCancelIfIncomplete.
   */
  public static void checkReadableOf(Stream stream) throws IOException {
    stream.cancelIfIncomplete();
  }

  public Stream(
      int id,
      Connection connection,
      boolean outFinished,
      boolean inFinished,
      List<SecretPair> requestHeaders) {
    Objects.requireNonNull(connection,
        Qo.yt("",
            (short) (HCs.Ys() ^ 0xffffbce9), (short) (HCs.Ys() ^ 0xffffc7e2)));
    Objects.requireNonNull(requestHeaders,
        eo.xs("",
            (short) (HCs.Ys() ^ 0xffffe660)));
    this.id = id;
    this.connection = connection;
    // The write window starts from the peer's settings and the receive window from the local
    // settings, with 65536 passed as the default for each.
    this.writeWindow = connection.peerSettings.getOrDefault(65536);
    this.source = new FlowControlSource(
        this, connection.localSettings.getOrDefault(65536));
    this.sink = new FrameSink(this);
    // A stream created with inFinished or outFinished starts with that side already marked
    // finished.
    FlowControlSource.setFinished(source, inFinished);
    FrameSink.setFinished(sink, outFinished);
    this.requestHeaders = requestHeaders;
  }

  public int getId() {
    return id;
  }

  /**
   * Returns true while the stream is still open, and callers store the result as open. It returns
   * false once an error code is set, or once both halves are finished or closed and headers have
   * arrived.
   */
  public synchronized boolean isClosed() {
    if (errorCode != null) {
      return false;
    }
    if ((FlowControlSource.isFinished(source) || FlowControlSource.isClosed(source))
        && (FrameSink.isFinished(sink) || FrameSink.isClosed(sink))
        && headers != null) {
      return false;
    }
    return true;
  }

  /** Returns true if this stream was created by this peer. */
  public boolean isLocallyInitiated() {
    // Odd-numbered ids belong to streams opened by the client side.
    boolean streamIsClient = ((id & 1) == 1);
    // For example, id 3 on a client connection gives true, and id 2 on a client connection gives
    // false.
    return connection.isClient == streamIsClient;
  }

  public Connection getConnection() {
    return connection;
  }

  public List<SecretPair> getRequestHeaders() {
    return requestHeaders;
  }

  public synchronized List<SecretPair> takeResponseHeaders() throws IOException {
    // The loop rechecks its condition after each wakeup. The timeout is checked in finally, so it
    // runs whether the loop ends normally or by an exception.
    readTimeout.enter();
    try {
      while (headers == null && errorCode == null) {
        waitForUpdate();
      }
    } finally {
      readTimeout.throwIfTimedOut();
    }
    // If headers and an error code are both set, the headers are returned.
    if (headers != null) {
      return headers;
    }
    throw new IOException(eo.Xt("", (short) (pRt.Ys() ^ 0xffffe3a6)) + errorCode);
  }

  public synchronized ErrorCode getErrorCode() {
    return errorCode;
  }

  /**
   * Sends a reply to an incoming stream.
   *
   * @param out true to keep the outgoing side open; false marks it finished.
   */
  public void sendHeaders(List<SecretPair> responseHeaders, boolean out) throws IOException {
    boolean outFinished = false;
    // Headers and the finished flag are set under the lock, but the connection write and flush
    // happen after it is released, so no stream lock is held during I/O.
    synchronized (this) {
      if (responseHeaders == null) {
        throw new NullPointerException(uo.kt("", (short) (xpt.Ys() ^ 0xffff9a80),
            (short) (xpt.Ys() ^ 0xffff83ab)));
      }
      // Reply headers can be set only once; a second call throws IllegalStateException.
      if (this.headers != null) {
        throw new IllegalStateException(wo.qs("",
            (short) (rDt.Ys() ^ 0x23cc)));
      }
      this.headers = responseHeaders;
      if (!out) {
        FrameSink.setFinished(sink, true);
        outFinished = true;
      }
    }
    connection.writeHeaders(id, outFinished, responseHeaders);
    // Flushes only when this call finished the outgoing side.
    if (outFinished) {
      connection.flush();
    }
  }

  public Timeout getReadTimeout() {
    return readTimeout;
  }

  public Timeout getWriteTimeout() {
    return writeTimeout;
  }

  public StreamSource2 getSource() {
    return source;
  }

  public Sink getSink() {
    synchronized (this) {
      // A stream opened by the peer can be written only after sendHeaders has stored its reply
      // headers. A stream opened locally can be written at once.
      if (headers == null && !isLocallyInitiated()) {
        throw new IllegalStateException(uo.ys("",
            (short) (HCs.Ys() ^ 0xffffdfe4)));
      }
    }
    return sink;
  }

  /**
   * Sends the reset stream frame and marks the stream as finished.
   */
  public void sendRstStream(ErrorCode errorCode) throws IOException {
    // closeInternal returns false once an error code exists or both halves are finished. Because
    // it sets the error code under the lock, at most one reset is sent per stream.
    if (closeInternal(errorCode)) {
      connection.writeRstStream(id, errorCode);
    }
  }

  /**
   * Like {@link #sendRstStream}, but schedules the reset on the connection instead of writing it
   * directly.
   */
  public void closeLater(ErrorCode errorCode) {
    if (closeInternal(errorCode)) {
      connection.writeSynResetLater(id, errorCode);
    }
  }

  /** The same as {@link #closeLater}. */
  public void closeWithErrorQuietly(ErrorCode errorCode) {
    closeLater(errorCode);
  }

  /**
   * Closes this stream and marks it as finished.
   *
   * @param errorCode the reason for closing
   * @return true if the stream was marked as closed.
   */
  private boolean closeInternal(ErrorCode errorCode) {
    synchronized (this) {
      if (this.errorCode != null) {
        return false;
      }
      // A stream whose two halves both finished normally needs no reset.
      if (FlowControlSource.isFinished(source) && FrameSink.isFinished(sink)) {
        return false;
      }
      this.errorCode = errorCode;
      // Wakes threads waiting in takeResponseHeaders or other waitForUpdate loops so they see the
      // error code.
      notifyAll();
    }
    // Removal runs after the lock is released.
    connection.removeStream(id);
    return true;
  }

  /**
   * Accepts received headers, either as the first set or appended to the existing ones.
   */
  public void receiveHeaders(List<SecretPair> headers, HeaderPolicy headerPolicy) {
    // Outcomes are decided under the lock, but closing or removal happens only after it is
    // released.
    boolean open = true;
    ErrorCode errorCode = null;

    synchronized (this) {
      if (this.headers == null) {
        // Headers haven't been received yet.
        if (headerPolicy.failIfHeadersAbsent()) {
          errorCode = ErrorCode.PROTOCOL_ERROR;
        } else {
          this.headers = headers;
          // Checks openness after the headers are stored. If both data halves were already done,
          // the stream is now complete and is removed below.
          open = isClosed();
          notifyAll();
        }
      } else {
        // Headers already exist; append unless the policy forbids it.
        if (headerPolicy.failIfHeadersPresent()) {
          errorCode = ErrorCode.STREAM_IN_USE;
        } else {
          // Builds a new list rather than appending, so a list already returned by
          // takeResponseHeaders is not changed.
          List<SecretPair> newHeaders = new ArrayList<>();
          newHeaders.addAll(this.headers);
          newHeaders.addAll(headers);
          this.headers = newHeaders;
        }
      }
    }

    if (errorCode != null) {
      closeLater(errorCode);
    } else if (!open) {
      connection.removeStream(id);
    }
  }

  /** Accept data from the remote peer into the receive buffer. */
  public void receiveData(BufferSource in, int length) throws IOException {
    // Delegates to the source without taking this stream's lock.
    this.source.receiveData(in, length);
  }

  /** Marks the incoming side as finished. */
  public void receiveFin() {
    boolean open;
    synchronized (this) {
      FlowControlSource.setFinished(source, true);
      open = isClosed();
      notifyAll();
    }
    if (!open) {
      connection.removeStream(id);
    }
  }

  /**
   * Only the first error code is kept. Unlike closeInternal, this neither removes the stream nor
   * writes a frame.
   */
  public synchronized void receiveRstStream(ErrorCode errorCode) {
    if (this.errorCode == null) {
      this.errorCode = errorCode;
      notifyAll();
    }
  }

  /**
   * notifyAll requires the caller to hold this stream's lock. Waiters are woken only when the
   * window grows.
   */
  public void addWriteWindow(long delta) {
    writeWindow += delta;
    if (delta > 0L) {
      notifyAll();
    }
  }

  /** If necessary, sends a reset if this stream can be canceled. */
  private void cancelIfIncomplete() throws IOException {
    boolean cancel;
    boolean open;
    synchronized (this) {
      // Cancels when the incoming side was closed before it finished while the outgoing side is
      // done. For example, if a reader closed the source early after the sink finished, a CANCEL
      // reset is sent.
      cancel = !FlowControlSource.isFinished(source) && FlowControlSource.isClosed(source)
          && (FrameSink.isFinished(sink) || FrameSink.isClosed(sink));
      open = isClosed();
    }

    if (cancel) {
      sendRstStream(ErrorCode.CANCEL);
    } else if (!open) {
      connection.removeStream(id);
    }
  }

  /**
   * Checks run in a fixed order: closed sink, then finished sink, then error code. Each case
   * throws an IOException with its own message, and returning normally means the stream can be
   * written.
   */
  private void checkWritable() throws IOException {
    if (FrameSink.isClosed(sink)) {
      String s = eo.zt("", (short) (ZPs.Ys() ^ 0x69cd),
          (short) (ZPs.Ys() ^ 0x27cc));
      throw new IOException(s);
    } else if (FrameSink.isFinished(sink)) {
      short s = (short) (rDt.Ys() ^ 0x5fc2);
      short s1 = (short) (rDt.Ys() ^ 0x7c6b);
      int[] is = new int["".length()];
      zHs hs = new zHs("");
      int i = 0;
      while (hs.FVY()) {
        int fVY = hs.fVY();
        uct uct1 = uct.Xs(fVY);
        is[i] = uct1.bJe(uct1.PJe(fVY) - (s + i) + s1);
        i++;
      }
      String s2 = new String(is, 0, i);
      throw new IOException(s2);
    } else if (errorCode != null) {
      StringBuilder builder = new StringBuilder();
      short s = (short) (HCs.Ys() ^ 0xffffd021);
      int[] is = new int["".length()];
      zHs hs = new zHs("");
      int i = 0;
      while (hs.FVY()) {
        int fVY = hs.fVY();
        uct uct1 = uct.Xs(fVY);
        int i1 = uct1.PJe(fVY);
        short[] ss = Tes.Ys;
        is[i] = uct1.bJe(i1 - (ss[i % ss.length] ^ s + i));
        i++;
      }
      String s1 = builder.append(new String(is, 0, i)).append(errorCode).toString();
      throw new IOException(s1);
    }
  }

  private void waitForUpdate() throws InterruptedIOException {
    try {
      wait();
    } catch (InterruptedException e) {
      // An interrupt during the wait surfaces as InterruptedIOException so callers only handle
      // IOException types.
      throw new InterruptedIOException();
    }
  }
}
