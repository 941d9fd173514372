/*
 * Factory whose createClient builds a ServiceClient2 from the context, looper, settings and both
 * callbacks; apiOptions is not passed on.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

/** Client factory. */
public final class ClientFactory2 extends BaseClientBuilder {
  @Override
  public final Bound createClient(Context context, Looper looper, ClientSettings settings, Object apiOptions, ClientCallbacks2 callbacks, Callback4 callback) {
    return new ServiceClient2(context, looper, settings, callbacks, callback);
  }
}
