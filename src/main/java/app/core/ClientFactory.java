/*
 * Supplies the components the platform layer asks for: a converter factory tied to this instance,
 * a Gson-backed call adapter, executors for background work and callbacks, and a call factory. The
 * call factory picks its request executor at call time, depending on whether the platform is
 * available. Each getter builds a new object every time it is called.
 */
package app.core;

import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ClientFactory extends PlatformProvider {
  public ClientFactory() {
  }

  public ClientFactory(RequestMarker marker) {
    this();
  }

  @Override
  public Authenticator2 getConverterFactory() {
    return new ConsoleLogger2(this);
  }
  
  @Override
  public Serializer getDefaultCallAdapterFactory() {
    return new GsonCallAdapterFactory(new Gson());
  }
  
  @Override
  public Executor getBackgroundExecutor() {
    // Each call creates a separate cached thread pool, so callers should keep the returned
    // executor rather than call this repeatedly.
    return Executors.newCachedThreadPool(new PlatformThreadFactory(this));
  }
  
  @Override
  public Executor getCallbackExecutor() {
    return new MainThreadExecutor();
  }
  
  @Override
  public CallFactory getCallFactory() {
    // `PlatformProvider.isAvailable()` is checked on each call. When it is false,
    // `HttpConnectionClient` is the fallback executor.
    RequestExecutor requestExecutor = PlatformProvider.isAvailable() ? PlatformRequestExecutor.create() : new HttpConnectionClient();
    return new PairedResponse(this, requestExecutor);
  }
}
