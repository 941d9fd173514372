/*
 * Client-side binder proxy for a remote lock service. Each call writes its arguments into a
 * request parcel in a fixed order, sends it under a numeric transaction code through the base
 * proxy, and reads the typed result from the reply. Query and feature-check calls block for a
 * reply, while releasing the lock is sent one-way. The interface descriptor handed to the base
 * class is built by decodeInterfaceName each time a proxy is constructed.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends BinderProxy3 implements IRemoteLockService {
    public ServiceProxy(IBinder iBinder) {
        super(iBinder, decodeInterfaceName());
    }

    // Builds the interface descriptor passed to the base proxy.
    private static String decodeInterfaceName() {
        short key = (short) (KeyProviderB.nextInt() ^ 0xffffe728);
        int[] decoded = new int[ "".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        // Code points are mapped one at a time, and the index i is added to the key, so equal
        // input characters at different positions can map to different outputs.
        while (iterator.hasNext()) {
            int ich = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(ich);
            decoded[i] = codec.encodeValue(key + i + codec.codePointIndex(ich));
            i++;
        }
        return new String(decoded, 0, i);
    }

    @Override
    public final ParcelableSettings[] queryItems(RemoteInterface remoteInterface, PlaybackInfo playbackInfo) throws RemoteException {
        // The argument order must match the order in which the receiving side reads transaction
        // code 1.
        Parcel _data = newRequestParcel();
        ParcelHelper.writeRemoteInterface(_data, remoteInterface);
        ParcelHelper.writePlaybackInfo(_data, playbackInfo);
        Parcel _reply = transactForReply(1, _data);
        ParcelableSettings[] _result = _reply.createTypedArray(ParcelableSettings.CREATOR);
        // The result array is read out before the reply parcel is recycled, so nothing touches the
        // reply after it is handed back.
        _reply.recycle();
        return _result;
    }

    @Override
    public final ParcelableSettings[] queryItemsWithFilter(RemoteInterface fItem, RemoteInterface lItem, RemoteInterface hItem, int folderIconSize, int itemIconSize, int minCellSize, int autoSelectSceneOption, int minSceneCellSize, int sceneCellPadding, PlaybackInfo playbackInfo) throws RemoteException {
        Parcel _data = newRequestParcel();
        // Three interfaces, then six ints, then the playback info, in exactly this order, form the
        // request for code 4; adding or reordering parameters changes the wire layout.
        ParcelHelper.writeRemoteInterface(_data, fItem);
        ParcelHelper.writeRemoteInterface(_data, lItem);
        ParcelHelper.writeRemoteInterface(_data, hItem);
        _data.writeInt(folderIconSize);
        _data.writeInt(itemIconSize);
        _data.writeInt(minCellSize);
        _data.writeInt(autoSelectSceneOption);
        _data.writeInt(minSceneCellSize);
        _data.writeInt(sceneCellPadding);
        ParcelHelper.writePlaybackInfo(_data, playbackInfo);
        Parcel _reply = transactForReply(4, _data);
        ParcelableSettings[] _result = _reply.createTypedArray(ParcelableSettings.CREATOR);
        _reply.recycle();
        return _result;
    }

    @Override
    public final boolean isFeatureEnabled(int instanceId) throws RemoteException {
        Parcel _data = newRequestParcel();
        _data.writeInt(instanceId);
        Parcel _reply = transactForReply(2, _data);
        boolean _result = ParcelHelper.readBoolean(_reply);
        _reply.recycle();
        return _result;
    }

    @Override
    public final void releaseLock() throws RemoteException {
        Parcel _data = newRequestParcel();
        // One-way transaction: there is no reply parcel, so nothing is read or recycled here.
        transactOneway(3, _data);
    }
}
