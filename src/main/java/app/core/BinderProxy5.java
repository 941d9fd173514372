/*
 * Client-side proxy that sends calls to a remote binder. The constructor passes the superclass the
 * remote object and an interface descriptor built at run time. Each method fills a parcel from
 * newRequestParcel and sends it under a fixed transaction code: 3 for fetchItems, which waits for
 * a reply, and 2 for stop, which uses transactOneway.
 */
package app.core;

import android.os.RemoteException;

public final class BinderProxy5 extends BinderProxy3 implements ScanResponse {

    public BinderProxy5(android.os.IBinder remote) {
        super(remote, decodeDescriptor());
    }

    /**
     * Builds the descriptor by adding a seed-derived value plus the index to each code point.
     */
    private static String decodeDescriptor() {
        short s = (short) (SeedState.getSeed() ^ 0xFFFFB864);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            is[i] = codec.fromInt(s + i + codec.toInt(codePoint));
            i++;
        }
        return new String(is, 0, i);
    }

    @Override
    public final ParcelableConfig[] fetchItems(RemoteInterface access, PlaybackInfo info, ItemFilter filter) throws RemoteException {
        android.os.Parcel data = newRequestParcel();
        // The arguments are written in the order access, info, filter, and the receiving side
        // reads them in that order, so changing it breaks the call.
        ParcelHelper.writeBinder(data, access);
        ParcelHelper.writeParcelable(data, info);
        ParcelHelper.writeParcelable(data, filter);
        android.os.Parcel reply = transactForReply(3, data);
        // The typed array is created from the reply before the reply is recycled, because the
        // parcel must not be read after recycle.
        ParcelableConfig[] result = reply.createTypedArray(ParcelableConfig.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void stop() throws RemoteException {
        android.os.Parcel data = newRequestParcel();
        // Sends code 2 with no arguments and reads no reply.
        transactOneway(2, data);
    }
}
