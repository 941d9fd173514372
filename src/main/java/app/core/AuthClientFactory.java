/*
 * Builds authentication tasks from a stored context and a token store created once, so every task
 * made by one factory shares that store.
 */
package app.core;

import android.content.Context;

public class AuthClientFactory {
  public Context context;
  
  public StringParcelable tokenStore;
  
  public AuthClientFactory(Context context) {
    this.context = context;
    this.tokenStore = new StringParcelable();
  }
  
  public AuthTask createTask() {
    RemoteRecognizer client = new RemoteRecognizer(this.context, this.tokenStore);
    return new AuthTask(client, null);
  }
}
