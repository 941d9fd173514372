package app.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public interface Timeouts2 {
  /** Returns the connection, if any. */
  @Nullable RealConnection connection();

  /** Returns the endpoint of this chain. */
  Endpoint endpoint();

  /** Returns the Call instance for this chain. */
  Call call();

  /** Returns the connect timeout. */
  int connectTimeoutMillis();

  /** Returns the read timeout. */
  int readTimeoutMillis();

  /** Returns the write timeout. */
  int writeTimeoutMillis();

  /**
   * Passes the request on and returns the response.
   */
  Response4 proceed(Endpoint request) throws IOException;

  Timeouts2 withConnectTimeout(int timeout, TimeUnit unit);

  Timeouts2 withReadTimeout(int timeout, TimeUnit unit);

  Timeouts2 withWriteTimeout(int timeout, TimeUnit unit);
}
