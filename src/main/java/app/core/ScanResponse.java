package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote recognizer: finds items in an image and is stopped when no longer needed. */
public interface ScanResponse extends IInterface {
    ParcelableConfig[] fetchItems(RemoteInterface image, PlaybackInfo info, ItemFilter filter) throws RemoteException;

    void stop() throws RemoteException;

    default ParcelableConfig[] detect(RemoteInterface image, PlaybackInfo info, ItemFilter filter) throws RemoteException {
        return fetchItems(image, info, filter);
    }

    default void release() throws RemoteException {
        stop();
    }
}
