/*
 * Adapts a discovery result callback to the dispatcher: on success it ignores the result and
 * reports the stored package key, and on an HTTP error it wraps the error in GeneralException
 * before passing it on.
 */
package app.core;

public class LockCallbackAdapter implements ResultCallback9<DiscoveryResult> {

  final public StringFetcher session;
  final public Callback6 dispatcher;
  final public String packageKey;

  public LockCallbackAdapter(StringFetcher session,
                             Callback6 dispatcher, String packageKey) {
    this.session = session;
    this.dispatcher = dispatcher;
    this.packageKey = packageKey;
  }

  @Override
  public void onSuccess(DiscoveryResult result) {
    this.dispatcher.onSuccess(this.packageKey);
  }

  @Override
  public void onError(HttpErrorException error) {
    this.dispatcher.onError(new GeneralException(error));
  }
}
