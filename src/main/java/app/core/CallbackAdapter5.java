/*
 * Adapts a discovery callback to a simpler notifier. On success it forwards only the response id,
 * or null when the response or its id is missing. On error it wraps the HTTP exception in a
 * GeneralException before forwarding.
 */
package app.core;

public class CallbackAdapter5 implements ResultCallback9<DiscoveryResult> {

  public final ResultSubscriber sessionStore;
  public final Callback6 notifier;

  public CallbackAdapter5(ResultSubscriber sessionStore, Callback6 notifier) {
    this.sessionStore = sessionStore;
    this.notifier = notifier;
  }

  @Override
  public void onSuccess(DiscoveryResult result) {
    // Both a missing response and a missing id map to null, so the notifier cannot tell these two
    // cases apart.
    if (result.response == null || result.response.id == null) {
      this.notifier.onSuccess(null);
    } else {
      notifier.onSuccess(result.response.id);
    }
  }

  @Override
  public void onError(HttpErrorException exception) {
    this.notifier.onError(new GeneralException(exception));
  }
}
