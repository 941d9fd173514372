/*
 * Adapts a DiskCache2 to ConnectionCallbacks, forwarding each callback to one cache call and
 * keeping no state beyond the delegate.
 */
package app.core;

import java.io.IOException;

public class DelegatingStore implements ConnectionCallbacks {
  public final DiskCache2 delegate;

  public DelegatingStore(DiskCache2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public Response4 readResponse(Endpoint request) throws IOException {
    return delegate.get(request);
  }

  @Override
  public ResourceSource openSource(Response4 response) throws IOException {
    return delegate.edit(response);
  }

  @Override
  public void writeRequest(Endpoint request) throws IOException {
    // writeRequest removes the request's cache entry rather than storing anything.
    delegate.remove(request);
  }

  @Override
  public void onUpdate(Response4 cached, Response4 network) {
    delegate.writeEntry(cached, network);
  }

  @Override
  public void onConnected() {
    delegate.recordMiss();
  }

  @Override
  public void onStateChanged(CacheResponseSource stats) {
    delegate.recordStats(stats);
  }
}
