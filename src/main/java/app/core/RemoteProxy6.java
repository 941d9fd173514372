/*
 * Client-side Binder proxy for ConfigService; each method fills a request parcel and sends it with
 * its own transaction code. Codes 1 and 2 write the remote interface and then the playback info,
 * and read a typed DecodedCode array from the reply. Code 3 sends a request with no arguments
 * one-way, so disconnect does not wait for a reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy6 extends BinderProxy3 implements ConfigService {
    public RemoteProxy6(IBinder iBinder) {
        super(iBinder, StringDecoderA.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 0x7910), (short) (RandomSource.nextInt2() ^ 0x4eac)));
    }

    @Override // app.core.ConfigService
    public final DecodedCode[] queryBatch(RemoteInterface remoteInterface, PlaybackInfo playbackInfo) throws RemoteException {
        // The arguments are written in a fixed order, which the receiving side must read in the
        // same order.
        Parcel data = newRequestParcel();
        ParcelHelper.writeRemoteInterface(data, remoteInterface);
        ParcelHelper.writePlaybackInfo(data, playbackInfo);
        Parcel reply = transactForReply(1, data);
        DecodedCode[] results = reply.createTypedArray(DecodedCode.CREATOR);
        // The reply is recycled once the array is created from it; the returned array does not
        // depend on the parcel.
        reply.recycle();
        return results;
    }

    @Override // app.core.ConfigService
    public final DecodedCode[] queryRecords(RemoteInterface remoteInterface, PlaybackInfo playbackInfo) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelHelper.writeRemoteInterface(data, remoteInterface);
        ParcelHelper.writePlaybackInfo(data, playbackInfo);
        // Same layout as queryBatch, but sent with transaction code 2.
        Parcel reply = transactForReply(2, data);
        DecodedCode[] results = reply.createTypedArray(DecodedCode.CREATOR);
        reply.recycle();
        return results;
    }

    @Override // app.core.ConfigService
    public final void disconnect() throws RemoteException {
        transactOneway(3, newRequestParcel());
    }
}
