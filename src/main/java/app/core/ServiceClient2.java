/*
 * Configures a ServiceClient, passing 40 and the given settings and listeners to the superclass.
 * It supplies the session package, service action and binder interface descriptor, each decoded
 * from a literal by shifting every code point with RandomState or KeySource keys.
 * createServiceInterface turns a bound IBinder into a ResultListener5, using the in-process object
 * when there is one and a RemoteProxy5 around the binder otherwise.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ServiceClient2 extends ServiceClient {
   public ServiceClient2(Context context, Looper looper, ClientSettings settings, ClientCallbacks2 connectedListener, Callback4 connectionFailedListener) {
      super(context, looper, 40, settings, connectedListener, connectionFailedListener);
   }

   @Override
   public final String getSessionPackage() {
      short key = (short) (RandomState.getSeed() ^ 0x4711);
      short keyB = (short) (RandomState.getSeed() ^ 0x62c4);
      int[] arr = new int["".length()];
      CodePointIterator it = new CodePointIterator("");
      int idx = 0;
      while (it.hasNext()) {
         int cp = it.next();
         CharCodec codec = CharCodec.of(cp);
         int v = codec.toValue(cp);
         // Each value is shifted up by (index * keyB) XOR key, the precedence making the
         // multiplication happen first.
         arr[idx] = codec.fromValue((idx * keyB ^ key) + v);
         idx++;
      }
      return new String(arr, 0, idx);
   }

   @Override
   public final String getServiceAction() {
      short key = (short) (RandomState.getSeed() ^ 0x9e1);
      short keyB = (short) (RandomState.getSeed() ^ 0x1e36);
      int[] arr = new int["".length()];
      CodePointIterator it = new CodePointIterator("");
      int idx = 0;
      while (it.hasNext()) {
         int cp = it.next();
         CharCodec codec = CharCodec.of(cp);
         int v = codec.toValue(cp);
         // Here mix is key + key + index * keyB, XORed with the table entry and added to each
         // value.
         int mix = key + key + idx * keyB;
         int inner = DecodeTable.table[((idx) % DecodeTable.table.length)] ^ mix;
         arr[idx++] = codec.fromValue(v + inner);
      }
      return new String(arr, 0, idx);
   }

   @Override
   public final IInterface createServiceInterface(IBinder service) {
      // A null binder yields null before any descriptor is decoded.
      if (service == null) {
         return null;
      } else {
         short key = (short) (KeySource.key() ^ 0xffff8efc);
         int[] arr = new int["".length()];
         CodePointIterator it = new CodePointIterator("");
         int idx = 0;
         while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr[idx] = codec.fromValue((key ^ idx) + v);
            idx++;
         }
         String desc = new String(arr, 0, idx);
         // queryLocalInterface returns an object only when the binder lives in this process under
         // the matching descriptor. Otherwise it returns null, instanceof fails, and the binder is
         // wrapped in a RemoteProxy5.
         IInterface iface = service.queryLocalInterface(desc);
         return iface instanceof ResultListener5 ? (ResultListener5)iface : new RemoteProxy5(service);
      }
   }

   @Override
   public final int getMinApkVersion() {
      return 11925000;
   }
}
