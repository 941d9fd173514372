/*
 * Timeout whose setters ignore their arguments and return the same instance, and whose
 * throwIfReached never throws, so no timeout or deadline set on it ever takes effect.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout that doesn't do anything.
 */
public final class NoOpTimeout2 extends Timeout{
  @Override public Timeout timeout(long timeout, TimeUnit unit) {
    return this;
  }

  @Override public Timeout deadlineNanos(long deadlineNanoTime) {
    return this;
  }

  @Override public void throwIfReached() throws IOException {

  }
}
