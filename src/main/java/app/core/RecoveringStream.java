/*
 * Each of write, flush and close catches IOException and records it by setting the owner editor's
 * hasErrors flag, so the failure is noted for the editor instead of reaching the caller.
 * Exceptions other than IOException still propagate.
 */
package app.core;

import java.io.IOException;

/** A sink that never throws IOExceptions, even if the underlying sink does. */
public class RecoveringStream extends ForwardingSink {
  public final CacheEditor owner;

  public RecoveringStream(CacheEditor owner, Sink delegate) {
    super(delegate);
    this.owner = owner;
  }

  @Override public void write(Buffer3 source, long byteCount) throws IOException {
    try {
      super.write(source, byteCount);
    } catch (IOException e) {
      // The flag is set under the lock on owner.cache, so code that synchronizes on the same cache
      // sees the change.
      synchronized (owner.cache) {
        CacheEditor.setHasErrors$p(owner, true);
      }
    }
  }

  @Override public void flush() throws IOException {
    try {
      super.flush();
    } catch (IOException e) {
      synchronized (owner.cache) {
        CacheEditor.setHasErrors$p(owner, true);
      }
    }
  }

  @Override public void close() throws IOException {
    try {
      super.close();
    } catch (IOException e) {
      synchronized (owner.cache) {
        CacheEditor.setHasErrors$p(owner, true);
      }
    }
  }
}
