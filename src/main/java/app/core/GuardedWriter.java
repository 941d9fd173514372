/*
 * Each write, flush and close runs between guard.enter and guard.exit, and exit is told whether
 * the delegate finished normally. An IOException from the delegate goes through
 * guard.exitWithError and whatever that returns is thrown instead. timeout exposes the same guard
 * object, and toString puts the delegate's string between a prefix and a suffix built at run time.
 */
package app.core;

import java.io.IOException;

/**
 * Sink that wraps every operation of its delegate in the enter/exit calls of a timeout guard.
 */
public class GuardedWriter implements Sink {
  public final AsyncTimeoutBase guard;
  public final Sink delegate;

  public GuardedWriter(AsyncTimeoutBase guard, Sink delegate) {
    this.guard = guard;
    this.delegate = delegate;
  }

  @Override public void write(Buffer3 source, long byteCount) throws IOException {
    guard.enter();
    // completed stays false if the delegate throws anything, checked or not, so the finally block
    // reports an unfinished call.
    boolean completed = false;
    try {
      delegate.write(source, byteCount);
      completed = true;
    } catch (IOException e) {
      // On this path exitWithError runs first and then exit still runs from finally with completed
      // false, so the guard receives both calls for one failure.
      throw guard.exitWithError(e);
    } finally {
      guard.exit(completed);
    }
  }

  @Override public void flush() throws IOException {
    guard.enter();
    boolean completed = false;
    try {
      delegate.flush();
      completed = true;
    } catch (IOException e) {
      throw guard.exitWithError(e);
    } finally {
      guard.exit(completed);
    }
  }

  @Override public void close() throws IOException {
    guard.enter();
    boolean completed = false;
    try {
      delegate.close();
      completed = true;
    } catch (IOException e) {
      throw guard.exitWithError(e);
    } finally {
      guard.exit(completed);
    }
  }

  @Override public Timeout timeout() {
    return guard;
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    // decode the prefix
    short key = (short) (SecureRandomSource.getSeedInt() ^ 0x73a8);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      // Here the shift key XOR position is added to the code point's index.
      codes[index] = mapper.fromIndex((key ^ index) + mapper.toIndex(codePoint));
      index++;
    }
    StringBuilder withDelegate = builder.append(new String(codes, 0, index)).append(delegate);
    // decode the suffix
    short suffixKey = (short) (RandomState.getSeed() ^ 0x3e41);
    short suffixStep = (short) (RandomState.getSeed() ^ 0x140e);
    int[] suffixCodes = new int["".length()];
    CodePointReader suffixReader = new CodePointReader("");
    int suffixIndex = 0;
    while (suffixReader.hasNext()) {
      int codePoint = suffixReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      int offset = mapper.toIndex(codePoint);
      short[] table = ShortTable.KEYS;
      // Since + binds before ^, the table entry is XORed with suffixKey + suffixKey + suffixIndex
      // * suffixStep before the offset is added.
      suffixCodes[suffixIndex] = mapper.fromIndex((table[suffixIndex % table.length] ^ suffixKey + suffixKey + suffixIndex * suffixStep) + offset);
      suffixIndex++;
    }
    return withDelegate.append(new String(suffixCodes, 0, suffixIndex)).toString();
  }
}
