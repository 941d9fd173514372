/*
 * Runs after a service is bound to connect the owner's client. If the owner is still active, it
 * wraps the binder in a MessengerClient, creates a callbacks Messenger on the client's handler and
 * gives it to the handler. It then sets state to 2 and registers the client. Logging and dumps
 * happen only when MediaBrowserWrapper.loggable is set.
 */
package app.core;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/** Runnable that sets up the messenger connection once the service is bound. */
public class ServiceConnectionTask implements Runnable {

  public final BrowserServiceConnection owner;
  public final ComponentName componentName;
  public final IBinder binder;

  public ServiceConnectionTask(BrowserServiceConnection owner, ComponentName componentName, IBinder binder) {
    this.owner = owner;
    this.componentName = componentName;
    this.binder = binder;
  }

  @Override
  public void run() {
    String str_1 = "";
    String str_2 = "";
    if (MediaBrowserWrapper.loggable) {
      Log.d(str_2, "" + componentName
          + ""
          + binder);
      owner.client.dump();
    }
    if (!owner.isActive("")) {
      return;
    }

    owner.client.serviceClient = new MessengerClient(binder, owner.client.extras);
    owner.client.callbacksMessenger = new Messenger(owner.client.handler);
    owner.client.handler.setCallbacksMessenger(owner.client.callbacksMessenger);
    // State becomes 2 before registration; a RemoteException from registerClient is only logged,
    // leaving these fields as set.
    owner.client.state = 2;
    try {
      if (MediaBrowserWrapper.loggable) {
        Log.d(str_2, str_1);
        owner.client.dump();
      }
      owner.client.serviceClient.registerClient(owner.client.context, owner.client.callbacksMessenger);
    } catch (RemoteException ex) {
      Log.w(str_2,
          "" + owner.client.serviceComponent);
      if (MediaBrowserWrapper.loggable) {
        Log.d(str_2, str_1);
        owner.client.dump();
      }
    }
  }
}
