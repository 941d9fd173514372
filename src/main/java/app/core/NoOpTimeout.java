package app.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Timeout2} that never times out: setting a timeout or deadline has no effect.
 */
public final class NoOpTimeout extends Timeout2 {
  @Override public Timeout2 timeout(long timeout, TimeUnit unit) {
    return this;
  }

  @Override public Timeout2 setDeadlineNanos(long deadlineNanos) {
    return this;
  }

  @Override public void throwIfReached() throws IOException {
  }
}
