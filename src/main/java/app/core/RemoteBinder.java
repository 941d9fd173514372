/*
 * Local Binder that is also its own IInterface, registered under a descriptor so that in-process
 * lookups get this object back. Incoming transactions are passed on to onCustomTransact, which
 * subclasses override. The default version returns false for every code.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinder extends Binder implements IInterface {
   public static PlaceholderMarker DEFAULT_INSTANCE;

   public RemoteBinder(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // 16777215 is IBinder.LAST_CALL_TRANSACTION. Higher codes are system codes that Binder
      // handles first, and they reach onCustomTransact only if Binder declines them.
      boolean checked = code <= 16777215;
      if (!checked) {
         checked = super.onTransact(code, data, reply, flags);
      } else {
         // enforceInterface throws SecurityException when the caller's interface token differs
         // from this descriptor, so such calls never reach onCustomTransact.
         data.enforceInterface(this.getInterfaceDescriptor());
         checked = false;
      }

      return checked ? true : this.onCustomTransact(code, data, reply, flags);
   }

   public boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      return false;
   }
}
