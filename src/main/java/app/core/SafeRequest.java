/*
 * Fetches a config value through an auth session using this option's key, default value and id; if
 * the remote call throws RemoteException, the stored default is returned.
 */
package app.core;

import android.os.RemoteException;

@Deprecated
public class SafeRequest extends ConfigOption {
  public SafeRequest(int keyId, String typeUrl, String value) {
    super(keyId, typeUrl, value);
  }
  
  private final String callOrFallback(AuthSession sessionClient) {
    try {
      // The stored value must be a String, or the cast throws ClassCastException.
      return sessionClient.fetchValue(getKey(), (String)getValue(), getId());
    } catch (RemoteException e) {
      return (String)getValue();
    } 
  }
  
  @Override
  public final Object read(AuthSession sessionClient) {
    return callOrFallback(sessionClient);
  }
}
