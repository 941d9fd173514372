/*
 * Base Binder that registers itself as the local interface under the given descriptor and routes
 * each incoming transaction. Codes above the user range go to Binder's own handling first. Codes
 * in the user range must carry a matching interface token, and then they reach handleTransact,
 * which returns false here.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder
  implements IInterface
{
  public static ProxyFactory2 factory;

  public StubBinder(String paramString)
  {
    attachInterface(this, paramString);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    boolean handled;
    // codes above the last user transaction are handled by Binder itself
    if (paramInt1 > 16777215)
    {
      handled = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    }
    else
    {
      // For user codes the caller must have written this binder's descriptor first, and
      // enforceInterface throws SecurityException on a mismatch.
      paramParcel1.enforceInterface(getInterfaceDescriptor());
      handled = false;
    }
    if (handled)
      return true;
    return handleTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
  }

  public boolean handleTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    return false;
  }
}
