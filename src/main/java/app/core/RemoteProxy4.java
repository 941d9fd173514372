/*
 * Client-side binder proxy for status notifications. Each onStatusChanged call writes the result
 * into a parcel and sends it one-way as transaction code 1, so the caller does not wait for the
 * remote side to process it.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy4 extends BinderProxy3 implements IStatusListener {
   public RemoteProxy4(IBinder binder) {
      // The descriptor comes from a static method because the super call must run before any
      // instance code.
      super(binder, decodeDescriptor());
   }

   // Builds the descriptor passed to the binder base.
   private static String decodeDescriptor() {
      short seed = (short)(KeySource.key() ^ 0xffffa7a8);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int position = 0;

      while(iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         int length = codec.lengthOf(codePoint);
         short[] table = KeyTable.values;
         codePoints[position] = codec.toChar((table[position % table.length] ^ seed + seed + position) + length);
         ++position;
      }

      return new String(codePoints, 0, position);
   }

   @Override
   public final void onStatusChanged(ErrorResult3 result) throws RemoteException {
      Parcel parcel = this.obtainParcel();
      ParcelHelper.writeParcelable(parcel, result);
      // A one-way transaction returns immediately and yields no reply parcel.
      this.transactOneway(1, parcel);
   }
}
