/*
 * Client-side Binder proxy for RequestService: request() writes the callback and sync status into
 * a parcel, runs transaction code 1 and turns the binder in the reply into a ConfigService.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Gets {@link ConfigService}. */
public final class RemoteServiceProxy3 extends BinderProxy3 implements RequestService {
  public RemoteServiceProxy3(IBinder remote) {
    super(remote, CryptoUtil.decode("", (short)(SeedSource.value() ^ 0xffff87d4), (short)(SeedSource.value() ^ 0xfffff57d)));
  }

  @Override
  public ConfigService request(
    RemoteInterface callback,
    SyncStatus cycleInfoOut
  ) throws RemoteException {
    final Parcel request = newRequestParcel();

    ParcelHelper.writeRemoteInterface(request, callback);
    ParcelHelper.writeSyncStatus(request, cycleInfoOut);

    final Parcel reply = transactForReply(1, request);

    final ConfigService result;
    final IBinder remote = reply.readStrongBinder();
    // A null binder in the reply gives a null result rather than an exception.
    if (remote == null) {
      result = null;
    } else {
      short key = (short)(OffsetSource.value() ^ 0xffff945e);
      int[] chars = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int i = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharShifter shifter = CharShifter.of(codePoint);
        chars[i] = shifter.fromIndex(shifter.toIndex(codePoint) - (key ^ i));
        i++;
      }
      // queryLocalInterface returns the in-process object when the binder lives in this process,
      // and that object is used directly; otherwise a RemoteProxy6 wraps the binder for
      // cross-process calls.
      final IInterface localInterface = remote.queryLocalInterface(new String(chars, 0, i));
      if (localInterface instanceof ConfigService) {
        result = (ConfigService) localInterface;
      } else {
        result = new RemoteProxy6(remote);
      }
    }

    // The reply is recycled once the binder has been read; the returned object no longer needs the
    // parcel.
    reply.recycle();

    return result;
  }
}
