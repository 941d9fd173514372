/*
 * Binder stub for IDeviceService. asInterface gives callers the in-process implementation when the
 * binder has one of that type, and otherwise wraps the binder in a TokenServiceProxy.
 * handleTransaction is the receiving side: it maps transaction code 1 to getStatus and code 2 to
 * getVersion and writes each result into the reply parcel. The descriptor handed to the superclass
 * at construction comes from decodeDescriptor.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub4 extends BinderStub3 implements IDeviceService {
   public static IDeviceService asInterface(IBinder binder) {
      // A null binder gives null, not a proxy.
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface(CryptoUtil2.decodeOffsetString("", (short)(SecureRandomSource2.getFallbackInt() ^ 10721), (short)(SecureRandomSource2.getFallbackInt() ^ 10095)));
         if (localInterface instanceof IDeviceService) {
            IDeviceService service = (IDeviceService)localInterface;
            return service;
         } else {
            // Any binder whose local interface is absent or of another type is reached through the
            // proxy.
            return new TokenServiceProxy(binder);
         }
      }
   }

   public BinderStub4() {
      super(decodeDescriptor());
   }

   private static String decodeDescriptor() {
      short key = (short)(RandomSource.nextInt2() ^ 21883);
      // The array is sized by the source string's length, which bounds the number of code points;
      // idx counts the entries actually filled, and only those become the descriptor.
      int[] decoded = new int["".length()];
      Knapsack cp = new Knapsack("");
      int idx = 0;

      while(cp.hasMore()) {
         int codePoint = cp.next();
         CharCodec cc = CharCodec.forCodePoint(codePoint);
         decoded[idx] = cc.transform(key + key + key + idx + cc.offsetOf(codePoint));
         idx++;
      }

      return new String(decoded, 0, idx);
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1:
         RemoteInterface status = this.getStatus();
         // The no-exception header is written before the payload, so the reader of the reply sees
         // it first.
         reply.writeNoException();
         ParcelHelper.writeTypedObject(reply, status);
         break;
      case 2:
         int version = this.getVersion();
         reply.writeNoException();
         reply.writeInt(version);
         break;
      default:
         // An unknown code returns false, meaning the transaction was not handled here, and
         // nothing is written to the reply.
         return false;
      }

      return true;
   }
}
