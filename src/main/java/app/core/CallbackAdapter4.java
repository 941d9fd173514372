/*
 * Loads a TokenParcel for a CacheKey by handing the key to the ServiceRegistry singleton's
 * fetchObserved, with a MessageCallbackImpl carrying this adapter, the listener and the key.
 */
package app.core;

public class CallbackAdapter4 implements ValueLoader<CacheKey, TokenParcel> {
  public final ScanController dispatcher;

  public CallbackAdapter4(ScanController dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public void dispatch(final CacheKey key, final ValueListener<TokenParcel> callback) {
    ServiceRegistry.getInstance().fetchObserved(key, new MessageCallbackImpl(this, callback, key));
  }
}
