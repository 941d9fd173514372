/*
 * Passes every success and error unchanged to the wrapped second callback, and also holds a
 * GattConnector in first for code that uses this listener.
 */
package app.core;

public class ForwardingListener3 implements ResultCallback9<DiscoveryResult> {

  public final GattConnector first;
  public final ResultCallback9 second;

  public ForwardingListener3(GattConnector connector, ResultCallback9 callback) {
    first = connector;

    second = callback;
  }

  @Override
  public void onSuccess(DiscoveryResult value) {
    second.onSuccess(value);
  }

  @Override
  public void onError(HttpErrorException error) {
    second.onError(error);
  }
}
