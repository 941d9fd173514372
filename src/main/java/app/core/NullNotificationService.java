/*
 * Implements the notification side-channel interface with no effect at all.
 */
package app.core;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

public class NullNotificationService implements android.support.v4.app.INotificationSideChannel {

  @Override
  public IBinder asBinder() {
    // Returns no binder; notify, cancel and cancelAll below ignore their arguments and throw
    // nothing.
    return null;
  }

  @Override
  public void notify(String pkg, int id, String tag, Notification notification) throws RemoteException {

  }

  @Override
  public void cancel(String pkg, int id, String tag) throws RemoteException {

  }

  @Override
  public void cancelAll(String pkg) throws RemoteException {

  }
}
