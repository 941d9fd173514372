/*
 * Client-side Binder proxy that holds the remote IBinder and sends calls to it as Parcel
 * transactions. getInterfaceDescriptor builds its descriptor text at call time. sendBundle writes
 * an interface token, the index and the bundle, then sends transaction code 1 with no reply
 * parcel.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy2 implements RemoteServiceInterface {
    public IBinder remote;

    public RemoteServiceProxy2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        // decode the stored text
        short key = (short) (SeedProvider.get() ^ 0x66d8);
        // Each input code point is converted by its CharCodec, shifted by a KeyTable entry XORed
        // with twice the seed-derived key plus the index, and converted back.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.KEY;
            codePoints[length] = codec.fromInt((table[length % table.length] ^ key + key + length) + value);
            length++;
        }
        return new String(codePoints, 0, length);
    }

    @Override
    public void sendBundle(int index, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        String token = KeyedStringDecoder.decode("",
                (short) (SeedProvider.get() ^ 0x342f));
        try {
            data.writeInterfaceToken(token);
            data.writeInt(index);
            ParcelHelper.writeBundle(data, bundle, 0);
            // Flag 1 is FLAG_ONEWAY, so the call returns without waiting for the remote side and
            // reads no reply.
            remote.transact(1, data, null, 1);
        } finally {
            // Recycled in finally so the pooled Parcel goes back even when transact throws.
            data.recycle();
        }
    }
}
