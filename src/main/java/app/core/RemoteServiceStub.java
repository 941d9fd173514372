/*
 * Receives SessionBinder calls over Binder and runs them on this object. onTransact reads the
 * interface token, unmarshals the arguments in the exact order the caller wrote them, calls the
 * matching method and writes an exception header followed by any result into reply; asInterface
 * turns an IBinder back into a SessionBinder. The interface descriptor is rebuilt from encoded
 * data in the constructor, asInterface, onTransact and the DESCRIPTOR initializer, and local
 * lookups and token checks succeed only when the strings they produce agree.
 */
package app.core;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.List;

/**
 * Binder stub that unmarshals incoming transactions and dispatches them to the
 * {@link SessionBinder} methods.
 */
public abstract class RemoteServiceStub extends Binder implements SessionBinder {
    /**
     * Attaches this stub as the local interface.
     */
    public RemoteServiceStub()
    {
        // Attaching under this descriptor makes queryLocalInterface on this binder return this
        // object for an equal string, which lets asInterface in the same process skip the proxy
        // and call methods directly.
        this.attachInterface(this, KeyedStringDecoder.decode("", (short) (MaskSource.value() ^ 0xffff9ef6),
                (short) (MaskSource.value() ^ 0xffffdb80)));
    }

    /**
     * Casts an IBinder into a {@link SessionBinder}, wrapping it in a proxy if it is not local.
     */
    public static SessionBinder asInterface(IBinder in_AndroidOsIBinder) {
        // A null binder yields null rather than a proxy, so callers must handle a missing service.
        if ((in_AndroidOsIBinder == null)) {
            return null;
        }
        // Decodes the interface descriptor.
        short key = (short) (SeedSource.value() ^ 0xffff8a19);
        // key and offset are XORed from SeedSource.value() on each call, so the decoded string
        // depends on what that source returns at call time.
        short offset = (short) (SeedSource.value() ^ 0xffffaebe);
        // The array is sized by char count while the loop walks code points; a surrogate pair is
        // two chars but one code point, so count never passes the length and new String below uses
        // only the first count entries.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point becomes its mapper's index, is shifted by key, offset and its
            // position, and is mapped back by the same mapper; the position term shifts a repeated
            // character differently at each place.
            codes[count] = mapper.fromIndex(key + count + mapper.toIndex(codePoint) + offset);
            count++;
        }
        // queryLocalInterface returns the interface attached under this descriptor when the binder
        // lives in this process, and null for a binder from another process.
        IInterface iin = in_AndroidOsIBinder.queryLocalInterface(new String(codes, 0, count));
        // The instanceof test keeps a different local interface registered under the same
        // descriptor from being cast and returned.
        if (((iin != null) && (iin instanceof SessionBinder))) {
            return (((SessionBinder) iin));
        }
        // Remote binders, and local ones that fail the test above, are wrapped in a
        // SessionBinderProxy built around the same binder.
        return new SessionBinderProxy(in_AndroidOsIBinder);
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        // Decodes the interface descriptor.
        short key = (short) (SaltSource.value() ^ 0x2603);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            // KEYS is indexed by count modulo its length, so the table repeats for strings longer
            // than it.
            short[] keys = KeyTable.KEYS;
            // Java binds + tighter than ^, so this is keys[i] ^ (key + key + count), then plus
            // index; with key 3, count 1 and a table entry 8 that is 8 ^ 7 = 15 added to the
            // index. Parenthesising the XOR differently would change every character produced.
            codes[count] = mapper.fromIndex((keys[count % keys.length] ^ key + key + count) + index);
            count++;
        }
        // The descriptor is rebuilt on every transaction before the switch, since
        // INTERFACE_TRANSACTION returns it and every other listed case checks the incoming token
        // against it.
        String s = new String(codes, 0, count);
        switch (code) {
            // INTERFACE_TRANSACTION is the framework's query for the descriptor; the request
            // carries no interface token, so this case skips enforceInterface.
            case INTERFACE_TRANSACTION: {
                reply.writeString(s);
                return true;
            }
            case TRANSACTION_sendCommandWithResult: {
                // enforceInterface consumes the token the caller wrote first and throws
                // SecurityException when it differs from s; it must come before any other read,
                // because Parcel reads are sequential.
                data.enforceInterface(s);
                String command = data.readString();
                Bundle args;
                // A nullable Parcelable arrives as an int flag followed by the object only when
                // the flag is non-zero; reading out of order, or skipping a flag, shifts every
                // later field and misreads the rest of the call.
                if ((0 != data.readInt())) {
                    args = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    args = null;
                }
                ResultReceiverParcel cb;
                // The result receiver has its own flag after the Bundle, so a null Bundle still
                // leaves a flag to read here.
                if ((0 != data.readInt())) {
                    cb = ResultReceiverParcel.CREATOR.createFromParcel(data);
                }
                else {
                    cb = null;
                }
                this.sendCommandWithResult(command, args, cb);
                // writeNoException goes before any result, because the caller reads the exception
                // header first; here nothing follows it, since sendCommandWithResult returns no
                // value.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendMediaButton: {
                data.enforceInterface(s);
                KeyEvent keyEvent;
                if ((0 != data.readInt())) {
                    keyEvent = KeyEvent.CREATOR.createFromParcel(data);
                }
                else {
                    keyEvent = null;
                }
                boolean _result = this.sendMediaButton(keyEvent);
                reply.writeNoException();
                // Booleans travel as int 1 for true and 0 for false.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_registerCallback: {
                data.enforceInterface(s);
                // The callback arrives as a strong binder reference and is turned back into an
                // interface by ServiceStub.asInterface before being registered on this object.
                this.registerCallback(ServiceStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterCallback: {
                data.enforceInterface(s);
                // Converted the same way as in registration; which registered entry this matches
                // is decided by unregisterCallback.
                this.unregisterCallback(ServiceStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isTransportActive: {
                data.enforceInterface(s);
                boolean _result = this.isTransportActive();
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_getPackageName: {
                data.enforceInterface(s);
                String _result = this.getPackageName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getQueueTitle: {
                data.enforceInterface(s);
                String _result = this.getQueueTitle();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getSessionActivity: {
                data.enforceInterface(s);
                PendingIntent _result = this.getSessionActivity();
                reply.writeNoException();
                // Nullable results mirror the argument convention: an int 1 followed by the
                // object, or a lone 0, so the caller reads the flag before deciding whether to
                // unmarshal.
                if ((_result != null)) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the written
                    // object as a return value.
                    _result.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getFlags: {
                data.enforceInterface(s);
                long _result = this.getFlags();
                reply.writeNoException();
                // The flags value goes out as a full 64-bit long.
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_getPlaybackInfo: {
                data.enforceInterface(s);
                VersionInfo _result = this.getPlaybackInfo();
                reply.writeNoException();
                if ((_result != null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_adjustVolume: {
                data.enforceInterface(s);
                // Read in write order: direction, then flags, then the package name.
                int in_direction = data.readInt();
                int in_flags = data.readInt();
                String in_packageName = data.readString();
                this.adjustVolume(in_direction, in_flags, in_packageName);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setVolumeTo: {
                data.enforceInterface(s);
                // Same layout as adjustVolume, with value in the first slot.
                int in_value = data.readInt();
                int in_flags = data.readInt();
                String in_packageName = data.readString();
                this.setVolumeTo(in_value, in_flags, in_packageName);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_prepare: {
                data.enforceInterface(s);
                this.prepare();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_prepareFromMediaId: {
                data.enforceInterface(s);
                String in_mediaId = data.readString();
                Bundle in_extras;
                // The media id string comes first; the extras Bundle follows with its own presence
                // flag.
                if ((0 != data.readInt())) {
                    in_extras = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    in_extras = null;
                }
                this.prepareFromMediaId(in_mediaId, in_extras);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_prepareFromSearch: {
                data.enforceInterface(s);
                String in_query = data.readString();
                Bundle in_extras;
                if ((0 != data.readInt())) {
                    in_extras = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    in_extras = null;
                }
                this.prepareFromSearch(in_query, in_extras);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_prepareFromUri: {
                data.enforceInterface(s);
                Uri in_uri;
                // Uri and extras each carry their own presence flag, Uri first, so either may be
                // null independently of the other.
                if ((0 != data.readInt())) {
                    in_uri = Uri.CREATOR.createFromParcel(data);
                }
                else {
                    in_uri = null;
                }
                Bundle in_extras;
                if ((0 != data.readInt())) {
                    in_extras = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    in_extras = null;
                }
                this.prepareFromUri(in_uri, in_extras);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_seekTo: {
                data.enforceInterface(s);
                // The offset is a 64-bit long; reading an int here would misalign the rest of the
                // parcel.
                long in_offset = data.readLong();
                this.seekTo(in_offset);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_pause: {
                data.enforceInterface(s);
                this.pause();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_stop: {
                data.enforceInterface(s);
                this.stop();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_next: {
                data.enforceInterface(s);
                this.skipToNext();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_previous: {
                data.enforceInterface(s);
                this.skipToPrevious();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_fastForward: {
                data.enforceInterface(s);
                this.fastForward();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_rewind: {
                data.enforceInterface(s);
                this.rewind();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setPlaybackSpeed: {
                data.enforceInterface(s);
                // The speed is likewise read as a long.
                long in_speed = data.readLong();
                this.setPlaybackSpeed(in_speed);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setConfig: {
                data.enforceInterface(s);
                Rating2 in_config;
                // The Rating2 object is unmarshalled through its CREATOR under the same
                // presence-flag rule.
                if ((0 != data.readInt())) {
                    in_config = Rating2.CREATOR.createFromParcel(data);
                }
                else {
                    in_config = null;
                }
                this.setMetadata(in_config);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendCustomAction: {
                data.enforceInterface(s);
                String action = data.readString();
                Bundle args;
                if ((0 != data.readInt())) {
                    args = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    args = null;
                }
                this.sendCustomAction(action, args);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getMetadata: {
                data.enforceInterface(s);
                ParcelData _result = this.getMetadata();
                reply.writeNoException();
                if ((_result != null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getPlaybackState: {
                data.enforceInterface(s);
                PlaybackState2 _result = this.getPlaybackState();
                reply.writeNoException();
                if ((_result != null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getQueue: {
                data.enforceInterface(s);
                List _result = this.getQueue();
                reply.writeNoException();
                // _result is a raw List, so element types aren't checked at compile time; each
                // element must be Parcelable or the write fails at run time.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getErrorMessage: {
                data.enforceInterface(s);
                CharSequence _result = this.getErrorMessage();
                reply.writeNoException();
                if ((_result != null)) {
                    reply.writeInt(1);
                    // CharSequence goes through TextUtils.writeToParcel instead of writeString, so
                    // styled text can be carried, not just its plain characters.
                    TextUtils.writeToParcel(_result, reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getExtras: {
                data.enforceInterface(s);
                Bundle _result = this.getExtras();
                reply.writeNoException();
                if ((_result != null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getRatingType: {
                data.enforceInterface(s);
                int _result = this.getRatingType();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_play: {
                data.enforceInterface(s);
                this.stopRewinding();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_playFromMediaId: {
                data.enforceInterface(s);
                String in_mediaId = data.readString();
                Bundle in_extras;
                if ((0 != data.readInt())) {
                    in_extras = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    in_extras = null;
                }
                this.playFromMediaId(in_mediaId, in_extras);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_playFromSearch: {
                data.enforceInterface(s);
                String in_query = data.readString();
                Bundle in_extras;
                if ((0 != data.readInt())) {
                    in_extras = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    in_extras = null;
                }
                this.sendCommand(in_query, in_extras);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_playFromUri: {
                data.enforceInterface(s);
                Uri in_uri;
                if ((0 != data.readInt())) {
                    in_uri = Uri.CREATOR.createFromParcel(data);
                }
                else {
                    in_uri = null;
                }
                Bundle in_extras;
                if ((0 != data.readInt())) {
                    in_extras = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    in_extras = null;
                }
                this.playFromUri(in_uri, in_extras);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getShuffleMode: {
                data.enforceInterface(s);
                int _result = this.getShuffleMode();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_isCaptioningEnabled: {
                data.enforceInterface(s);
                boolean _result = this.isCaptioningEnabled();
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_skipToQueueItem: {
                data.enforceInterface(s);
                int _arg0 = data.readInt();
                this.skipToQueueItem(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setShuffle: {
                data.enforceInterface(s);
                boolean _arg0;
                // A boolean argument is true for any non-zero int, not just 1.
                _arg0 = (0 != data.readInt());
                this.setMuted(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_addQueueItem: {
                data.enforceInterface(s);
                MediaItemDescription _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = MediaItemDescription.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.addQueueItem(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_addQueueItemAt: {
                data.enforceInterface(s);
                MediaItemDescription _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = MediaItemDescription.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                int _arg1;
                // The insertion position is read after the item and its flag, matching the
                // argument order.
                _arg1 = data.readInt();
                this.addQueueItemAt(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_removeQueueItem: {
                data.enforceInterface(s);
                MediaItemDescription _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = MediaItemDescription.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.removeQueueItem(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setRatingType: {
                data.enforceInterface(s);
                int _arg0;
                _arg0 = data.readInt();
                this.setRatingType(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isRepeatActive: {
                data.enforceInterface(s);
                boolean _result = this.isRepeatActive();
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_setCaptioningEnabled: {
                data.enforceInterface(s);
                boolean _arg0;
                _arg0 = (0 != data.readInt());
                this.setCaptioningEnabled(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getRepeatMode: {
                data.enforceInterface(s);
                int _result = this.getRepeatMode();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_adjustVolumeBy: {
                data.enforceInterface(s);
                int _arg0;
                _arg0 = data.readInt();
                this.adjustVolumeBy(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onResult: {
                data.enforceInterface(s);
                Rating2 in_config;
                if ((0 != data.readInt())) {
                    in_config = Rating2.CREATOR.createFromParcel(data);
                }
                else {
                    in_config = null;
                }
                Bundle in_result;
                // Two flagged parcelables in a row: the Rating2 first, then the Bundle.
                if ((0 != data.readInt())) {
                    in_result = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    in_result = null;
                }
                this.setRating(in_config, in_result);
                reply.writeNoException();
                return true;
            }
            default: {
                // Any other code, including 49 and 50 which no constant here names, goes to
                // Binder's own handling, which returns false for codes it doesn't know.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    @Override
    public IBinder asBinder() {
        // The stub is its own binder, so the same object serves local and remote callers.
        return this;
    }

    /**
     * These numbers identify each call on the wire: onTransact switches on them and a caller must
     * send the same value per method, so renumbering one breaks callers built against the current
     * numbering.
     */
    public static final int TRANSACTION_sendCommandWithResult = 1;
    public static final int TRANSACTION_sendMediaButton = 2;
    public static final int TRANSACTION_registerCallback = 3;
    public static final int TRANSACTION_unregisterCallback = 4;
    public static final int TRANSACTION_isTransportActive = 5;
    public static final int TRANSACTION_getPackageName = 6;
    public static final int TRANSACTION_getQueueTitle = 7;
    public static final int TRANSACTION_getSessionActivity = 8;
    public static final int TRANSACTION_getFlags = 9;
    public static final int TRANSACTION_getPlaybackInfo = 10;
    public static final int TRANSACTION_adjustVolume = 11;
    public static final int TRANSACTION_setVolumeTo = 12;
    public static final int TRANSACTION_prepare = 13;
    public static final int TRANSACTION_prepareFromMediaId = 14;
    public static final int TRANSACTION_prepareFromSearch = 15;
    public static final int TRANSACTION_prepareFromUri = 16;
    public static final int TRANSACTION_seekTo = 17;
    public static final int TRANSACTION_pause = 18;
    public static final int TRANSACTION_stop = 19;
    public static final int TRANSACTION_next = 20;
    public static final int TRANSACTION_previous = 21;
    public static final int TRANSACTION_fastForward = 22;
    public static final int TRANSACTION_rewind = 23;
    public static final int TRANSACTION_setPlaybackSpeed = 24;
    public static final int TRANSACTION_setConfig = 25;
    public static final int TRANSACTION_sendCustomAction = 26;
    public static final int TRANSACTION_getMetadata = 27;
    public static final int TRANSACTION_getPlaybackState = 28;
    public static final int TRANSACTION_getQueue = 29;
    public static final int TRANSACTION_getErrorMessage = 30;
    public static final int TRANSACTION_getExtras = 31;
    public static final int TRANSACTION_getRatingType = 32;
    public static final int TRANSACTION_play = 33;
    public static final int TRANSACTION_playFromMediaId = 34;
    public static final int TRANSACTION_playFromSearch = 35;
    public static final int TRANSACTION_playFromUri = 36;
    public static final int TRANSACTION_getShuffleMode = 37;
    public static final int TRANSACTION_isCaptioningEnabled = 38;
    public static final int TRANSACTION_skipToQueueItem = 39;
    public static final int TRANSACTION_setShuffle = 40;
    public static final int TRANSACTION_addQueueItem = 41;
    public static final int TRANSACTION_addQueueItemAt = 42;
    public static final int TRANSACTION_removeQueueItem = 43;
    public static final int TRANSACTION_setRatingType = 44;
    public static final int TRANSACTION_isRepeatActive = 45;
    public static final int TRANSACTION_setCaptioningEnabled = 46;
    public static final int TRANSACTION_getRepeatMode = 47;
    public static final int TRANSACTION_adjustVolumeBy = 48;
    public static final int TRANSACTION_onResult = 51;
    /**
     * Assigned once by the static initializer below, when the class is first initialized, and
     * fixed afterwards since it is final.
     */
    public static final String DESCRIPTOR;

    static {
        // Decoded independently of the per-call rebuilds in asInterface and onTransact; all of
        // them must yield the same string for token checks and local lookups to line up.
        DESCRIPTOR = StringDecoder.decode("",
                (short) (SeedSource.value() ^ (0x4f6b1440 ^ 0x7b0a8b1 ^ 0xb7241921)));
    }
}
