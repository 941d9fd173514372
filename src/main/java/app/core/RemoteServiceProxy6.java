/*
 * Client-side binder proxy. The interface descriptor is rebuilt from keyed code points and handed
 * to BinderProxy3. sendRequest writes an interface and a parcelable into a request parcel, sends
 * transaction code 2, and turns the binder in the reply into a RemoteInterface through
 * ServiceStub3.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy6 extends BinderProxy3 implements RemoteService {
    public RemoteServiceProxy6(IBinder remote) {
        super(remote, descriptor());
    }

    // Decodes the interface descriptor handed to the binder base.
    private static String descriptor() {
        short s = (short) (KeySource.key() ^ 0x56ff);
        short s1 = (short) (KeySource.key() ^ 0x380c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point's index is raised by both keys plus its position before it is mapped
            // back to a character.
            codes[i] = mapper.fromIndex(s + i + mapper.toIndex(codePoint) + s1);
            i++;
        }
        return new String(codes, 0, i);
    }

    @Override
    public final RemoteInterface sendRequest(RemoteInterface input, ParcelableResult3 result) throws RemoteException {
        Parcel data = newRequest();
        ParcelHelper.writeInterface(data, input);
        ParcelHelper.writeParcelable(data, result);
        Parcel reply = this.transact(2, data);
        RemoteInterface remoteInterface = ServiceStub3.asInterface(reply.readStrongBinder());
        // The binder is read from the reply before recycle, because a recycled parcel goes back to
        // the pool and must not be read again.
        reply.recycle();
        return remoteInterface;
    }
}
