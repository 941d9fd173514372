/*
 * ApiClient implementation for use when the real client is unavailable: every overridden method
 * throws UnsupportedOperationException carrying the message given at construction. It keeps no
 * connection state, and no method, including connect and isConnected, ever returns normally.
 * Callers see the failure on their first use instead of receiving a default answer.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/** An implementation of {@link ApiClient} which throws {@link UnsupportedOperationException}. */
public class UnsupportedOperationStub extends ApiClient {

  /**
   * Text passed to each thrown exception; it is stored as given, null included.
   */
  public final String message;

  public UnsupportedOperationStub(String message) {
    this.message = message;
  }

  @Override
  public boolean hasConnectedTarget(BoundTarget<?> target) {
    // Even queries throw; this method never returns true or false.
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public ConnectionResult getConnectionOutcome(BoundTarget<?> target) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void connect() {
    // Fails at the call itself, so no connection attempt is made and no callbacks fire.
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public ConnectionResult blockingConnect() {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public ConnectionResult blockingConnectWithTimeout(long timeout, TimeUnit unit) {
    // Throws at once, so the timeout and unit are never used.
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void disconnect() {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void reconnect() {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public ResultFuture2<ErrorResult3> clearAccountAndReconnect() {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void stopAutoManage(FragmentActivity activity) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public boolean isConnected() {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public boolean isConnecting() {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void registerCallbacks(ClientCallbacks2 callbacks) {
    // Callers that add callbacks expecting later events get the exception up front.
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public boolean isCallbacksRegistered(ClientCallbacks2 callbacks) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void unregisterCallbacks(ClientCallbacks2 callbacks) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void registerFailureListener(Callback4 listener) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public boolean isFailureListenerRegistered(Callback4 listener) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void unregisterFailureListener(Callback4 listener) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    // Even dump throws, so it writes nothing to the given writer.
    throw new UnsupportedOperationException(this.message);
  }
}
