/*
 * Forwards reads and close to a delegate Source2 while the Guard times each call and wraps its
 * IOExceptions; timeout() returns that same Guard.
 */
package app.core;

import java.io.IOException;

/** {@link Timeout2} based timeouts for {@link Source2}s. */
public class MonitoredSource implements Source2 {
  public final Guard guard;
  public final Source2 delegate;

  public MonitoredSource(Guard guard, Source2 delegate) {
    this.guard = guard;
    this.delegate = delegate;
  }

  @Override public long read(Buffer2 sink, long byteCount) throws IOException {
    // enter runs before the try, so exit in the finally block runs only once enter has returned.
    guard.enter();
    boolean throwOnTimeout = false;
    try {
      long result = delegate.read(sink, byteCount);
      // The flag turns true only after the delegate returns normally; on the exception path exit
      // gets false and the IOException, passed through guard.wrapException, propagates.
      throwOnTimeout = true;
      return result;
    } catch (IOException e) {
      throw guard.wrapException(e);
    } finally {
      guard.exit(throwOnTimeout);
    }
  }

  @Override public void close() throws IOException {
    boolean throwOnTimeout = false;
    try {
      delegate.close();
      throwOnTimeout = true;
    } catch (IOException e) {
      throw guard.wrapException(e);
    } finally {
      guard.exit(throwOnTimeout);
    }
  }

  @Override public Timeout2 timeout() {
    return guard;
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    short k1 = (short) (SecureRandomSource.getSeedInt() ^ 0x47e);
    short k2 = (short) (SecureRandomSource.getSeedInt() ^ 0x79ee);
    int[] buf = new int["".length()];
    CodePointIterator it = new CodePointIterator("");
    int i = 0;
    while (it.hasNext()) {
      int cp = it.next();
      CharCodec codec = CharCodec.forCodePoint(cp);
      // The prefix shifts each code point of a literal by k1 + i - k2, both keys taken from the
      // seed, and the delegate's own toString is placed between this prefix and the suffix.
      buf[i] = codec.toChar(k1 + i + codec.toCode(cp) - k2);
      i++;
    }
    builder.append(new String(buf, 0, i)).append(delegate);
    short k3 = (short) (KeySource.key() ^ 0xffff9b6a);
    int[] suffixBuf = new int["".length()];
    CodePointIterator suffixIt = new CodePointIterator("");
    int j = 0;
    while (suffixIt.hasNext()) {
      int cp = suffixIt.next();
      CharCodec codec = CharCodec.forCodePoint(cp);
      suffixBuf[j] = codec.toChar(codec.toCode(cp) - (k3 + k3 + j));
      j++;
    }
    return builder.append(new String(suffixBuf, 0, j)).toString();
  }
}
