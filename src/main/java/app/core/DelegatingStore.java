package app.core;

import java.io.IOException;

public class DelegatingStore implements ConnectionCallbacks {
  public final DiskCache2 delegate;

  public DelegatingStore(DiskCache2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public Response4 get(Endpoint request) throws IOException {
    return delegate.get(request);
  }

  @Override
  public ResourceSource edit(Response4 response) throws IOException {
    return delegate.edit(response);
  }

  @Override
  public void remove(Endpoint request) throws IOException {
    delegate.remove(request);
  }

  @Override
  public void writeEntry(Response4 cached, Response4 network) {
    delegate.writeEntry(cached, network);
  }

  @Override
  public void recordMiss() {
    delegate.recordMiss();
  }

  @Override
  public void recordStats(CacheStats stats) {
    delegate.recordStats(stats);
  }
}
