/*
 * Supplies platform choices to ServiceDefaults: executors, a log sink, a JSON request converter
 * and the HTTP transport.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Platform specific configurations.
 */
public class PlatformConfig extends ServiceDefaults {
  public PlatformConfig() {}

  @Override public Executor createCallbackExecutor() {
    // A cached pool creates threads on demand and reuses idle ones, so callbacks do not wait for a
    // fixed number of workers.
    return Executors
        .newCachedThreadPool(new NamedThreadFactory3(this));
  }

  @Override public Executor createMainExecutor() {
    return new DirectExecutor();
  }

  @Override public LogSink createBaseUrl() {
    short seed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x26DD);
    short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4E83);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int length = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each code point is shifted down by its index times step, XORed with seed.
      codePoints[length] = codec.toChar(codec.toValue(codePoint) - (length * step ^ seed));
      length++;
    }
    String decoded = new String(codePoints, 0, length);
    return new ChunkedLogger2(decoded);
  }

  @Override public BodyConverter getRequestConverter() {
    return new TextBodyConverter(new JsonCodec());
  }

  @Override public Transport getCallAdapterFactory() {
    // FactoryProvider supplies the HTTP executor when ServiceDefaults.isEnabled() is true.
    // Otherwise HttpConnector is used.
    HttpExecutor networkService = ServiceDefaults.isEnabled() ? FactoryProvider.create()
        : new HttpConnector();
    return new DefaultTransport(this, networkService);
  }
}
