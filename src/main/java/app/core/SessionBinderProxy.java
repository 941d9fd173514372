package app.core;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.List;

/**
 * The caller's side of a {@link SessionBinder} in another process ({@link RemoteServiceStub#asInterface}): each
 * call writes its arguments as the stub reads them, sends the stub's transaction code and reads the reply.
 */
public class SessionBinderProxy extends BinderProxy3 implements SessionBinder {

    public SessionBinderProxy(IBinder binder) {
        super(binder, RemoteServiceStub.DESCRIPTOR);
    }

    @Override
    public void sendCommandWithResult(String str, Bundle bundle, ResultReceiverParcel resultReceiverParcel) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(str);
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        if (resultReceiverParcel != null) {
            data.writeInt(1);
            resultReceiverParcel.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_sendCommandWithResult, data).recycle();
    }

    @Override
    public boolean sendMediaButton(KeyEvent keyEvent) throws RemoteException {
        Parcel data = newRequestParcel();
        if (keyEvent != null) {
            data.writeInt(1);
            keyEvent.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_sendMediaButton, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void registerCallback(BinderProxy2 binderProxy2) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeStrongBinder(binderProxy2 != null ? binderProxy2.asBinder() : null);
        transact(RemoteServiceStub.TRANSACTION_registerCallback, data).recycle();
    }

    @Override
    public void unregisterCallback(BinderProxy2 binderProxy2) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeStrongBinder(binderProxy2 != null ? binderProxy2.asBinder() : null);
        transact(RemoteServiceStub.TRANSACTION_unregisterCallback, data).recycle();
    }

    @Override
    public boolean isTransportActive() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_isTransportActive, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getPackageName() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getPackageName, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getQueueTitle() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getQueueTitle, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public PendingIntent getSessionActivity() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getSessionActivity, data);
        try {
            return reply.readInt() != 0 ? PendingIntent.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public long getFlags() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getFlags, data);
        try {
            return reply.readLong();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public VersionInfo getPlaybackInfo() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getPlaybackInfo, data);
        try {
            return reply.readInt() != 0 ? VersionInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void adjustVolume(int i, int i2, String str) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(i);
        data.writeInt(i2);
        data.writeString(str);
        transact(RemoteServiceStub.TRANSACTION_adjustVolume, data).recycle();
    }

    @Override
    public void setVolumeTo(int i, int i2, String str) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(i);
        data.writeInt(i2);
        data.writeString(str);
        transact(RemoteServiceStub.TRANSACTION_setVolumeTo, data).recycle();
    }

    @Override
    public void prepare() throws RemoteException {
        Parcel data = newRequestParcel();
        transact(RemoteServiceStub.TRANSACTION_prepare, data).recycle();
    }

    @Override
    public void prepareFromMediaId(String str, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(str);
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_prepareFromMediaId, data).recycle();
    }

    @Override
    public void prepareFromSearch(String str, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(str);
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_prepareFromSearch, data).recycle();
    }

    @Override
    public void prepareFromUri(Uri uri, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        if (uri != null) {
            data.writeInt(1);
            uri.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_prepareFromUri, data).recycle();
    }

    @Override
    public void seekTo(long j) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeLong(j);
        transact(RemoteServiceStub.TRANSACTION_seekTo, data).recycle();
    }

    @Override
    public void pause() throws RemoteException {
        Parcel data = newRequestParcel();
        transact(RemoteServiceStub.TRANSACTION_pause, data).recycle();
    }

    @Override
    public void stop() throws RemoteException {
        Parcel data = newRequestParcel();
        transact(RemoteServiceStub.TRANSACTION_stop, data).recycle();
    }

    @Override
    public void skipToNext() throws RemoteException {
        Parcel data = newRequestParcel();
        transact(RemoteServiceStub.TRANSACTION_next, data).recycle();
    }

    @Override
    public void skipToPrevious() throws RemoteException {
        Parcel data = newRequestParcel();
        transact(RemoteServiceStub.TRANSACTION_previous, data).recycle();
    }

    @Override
    public void fastForward() throws RemoteException {
        Parcel data = newRequestParcel();
        transact(RemoteServiceStub.TRANSACTION_fastForward, data).recycle();
    }

    @Override
    public void rewind() throws RemoteException {
        Parcel data = newRequestParcel();
        transact(RemoteServiceStub.TRANSACTION_rewind, data).recycle();
    }

    @Override
    public void setPlaybackSpeed(long j) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeLong(j);
        transact(RemoteServiceStub.TRANSACTION_setPlaybackSpeed, data).recycle();
    }

    @Override
    public void setMetadata(Rating2 rating2) throws RemoteException {
        Parcel data = newRequestParcel();
        if (rating2 != null) {
            data.writeInt(1);
            rating2.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_setConfig, data).recycle();
    }

    @Override
    public void sendCustomAction(String str, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(str);
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_sendCustomAction, data).recycle();
    }

    @Override
    public ParcelData getMetadata() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getMetadata, data);
        try {
            return reply.readInt() != 0 ? ParcelData.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public PlaybackState2 getPlaybackState() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getPlaybackState, data);
        try {
            return reply.readInt() != 0 ? PlaybackState2.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public List<ObjectReference> getQueue() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getQueue, data);
        try {
            return reply.createTypedArrayList(ObjectReference.CREATOR);
        } finally {
            reply.recycle();
        }
    }

    @Override
    public CharSequence getErrorMessage() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getErrorMessage, data);
        try {
            return reply.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public Bundle getExtras() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getExtras, data);
        try {
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int getRatingType() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getRatingType, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void stopRewinding() throws RemoteException {
        Parcel data = newRequestParcel();
        transact(RemoteServiceStub.TRANSACTION_play, data).recycle();
    }

    @Override
    public void playFromMediaId(String str, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(str);
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_playFromMediaId, data).recycle();
    }

    @Override
    public void sendCommand(String str, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(str);
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_playFromSearch, data).recycle();
    }

    @Override
    public void playFromUri(Uri uri, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        if (uri != null) {
            data.writeInt(1);
            uri.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_playFromUri, data).recycle();
    }

    @Override
    public int getShuffleMode() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getShuffleMode, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean isCaptioningEnabled() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_isCaptioningEnabled, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void skipToQueueItem(int i) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(i);
        transact(RemoteServiceStub.TRANSACTION_skipToQueueItem, data).recycle();
    }

    @Override
    public void setMuted(boolean muted) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(muted ? 1 : 0);
        transact(RemoteServiceStub.TRANSACTION_setShuffle, data).recycle();
    }

    @Override
    public void addQueueItem(MediaItemDescription mediaItemDescription) throws RemoteException {
        Parcel data = newRequestParcel();
        if (mediaItemDescription != null) {
            data.writeInt(1);
            mediaItemDescription.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_addQueueItem, data).recycle();
    }

    @Override
    public void addQueueItemAt(MediaItemDescription mediaItemDescription, int i) throws RemoteException {
        Parcel data = newRequestParcel();
        if (mediaItemDescription != null) {
            data.writeInt(1);
            mediaItemDescription.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        data.writeInt(i);
        transact(RemoteServiceStub.TRANSACTION_addQueueItemAt, data).recycle();
    }

    @Override
    public void removeQueueItem(MediaItemDescription mediaItemDescription) throws RemoteException {
        Parcel data = newRequestParcel();
        if (mediaItemDescription != null) {
            data.writeInt(1);
            mediaItemDescription.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_removeQueueItem, data).recycle();
    }

    @Override
    public void setRatingType(int i) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(i);
        transact(RemoteServiceStub.TRANSACTION_setRatingType, data).recycle();
    }

    @Override
    public boolean isRepeatActive() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_isRepeatActive, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void setCaptioningEnabled(boolean enabled) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(enabled ? 1 : 0);
        transact(RemoteServiceStub.TRANSACTION_setCaptioningEnabled, data).recycle();
    }

    @Override
    public int getRepeatMode() throws RemoteException {
        Parcel data = newRequestParcel();
        Parcel reply = transact(RemoteServiceStub.TRANSACTION_getRepeatMode, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void adjustVolumeBy(int i) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(i);
        transact(RemoteServiceStub.TRANSACTION_adjustVolumeBy, data).recycle();
    }

    @Override
    public void setRating(Rating2 rating2, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        if (rating2 != null) {
            data.writeInt(1);
            rating2.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        transact(RemoteServiceStub.TRANSACTION_onResult, data).recycle();
    }

}
