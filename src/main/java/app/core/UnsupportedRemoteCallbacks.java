/*
 * Binder proxy whose callback overrides each throw AssertionError, so any delivery of start,
 * status, items, message, result or event callbacks fails loudly instead of being handled.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public class UnsupportedRemoteCallbacks extends LegacyBinderProxy {

  /**
   * Only hands the death callback to the parent and keeps no state of its own.
   */
  public UnsupportedRemoteCallbacks(BinderDeathCallback binder) {
    super(binder);
  }

  @Override
  public void onStarted() throws RemoteException {
      throw new AssertionError();
  }

  @Override
  public void onStatusChanged(ParcelData param) throws RemoteException {
      throw new AssertionError();
  }

  @Override
  public void onItemsLoaded(List<ObjectReference> items) throws RemoteException {
      throw new AssertionError();
  }

  @Override
  public void onMessageReceived(CharSequence param) throws RemoteException {
      throw new AssertionError();
  }

  @Override
  public void onResultReceived(Bundle result) throws RemoteException {
      throw new AssertionError();
  }

  @Override
  public void onEventReceived(VersionInfo unused) throws RemoteException {
      throw new AssertionError();
  }
}
