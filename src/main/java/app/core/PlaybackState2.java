/*
 * Snapshot of a media session's playback state that can travel through a Parcel and convert to and
 * from the platform PlaybackState object. fromPlatformState reads a platform object through
 * PlaybackStateAccess and PlaybackStateApi22 and remembers it in platformState. getPlatformState
 * builds a platform object lazily in the other direction and caches it in the same field.
 * writeToParcel and the Parcel constructor must keep an identical field order. Actions form a bit
 * mask of the ACTION_ constants, and getCurrentPosition extrapolates the position from speed and
 * elapsed time.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public final class PlaybackState2 implements Parcelable {

    /**
     * Each action is a distinct bit, so several can be OR'd into the actions mask; for example,
     * ACTION_STOP | ACTION_PAUSE | ACTION_PLAY is 1 + 2 + 4 = 7.
     */
    public static final long ACTION_STOP = 1L << 0;
    public static final long ACTION_PAUSE = 1L << 1;
    public static final long ACTION_PLAY = 1L << 2;
    public static final long ACTION_REWIND = 1L << 3;
    public static final long ACTION_SKIP_TO_PREVIOUS = 1L << 4;
    public static final long ACTION_SKIP_TO_NEXT = 1L << 5;
    public static final long ACTION_FAST_FORWARD = 1L << 6;
    public static final long ACTION_SET_RATING = 1L << 7;
    public static final long ACTION_SEEK_TO = 1L << 8;
    public static final long ACTION_PLAY_PAUSE = 1L << 9;
    public static final long ACTION_PLAY_FROM_MEDIA_ID = 1L << 10;
    public static final long ACTION_PLAY_FROM_SEARCH = 1L << 11;
    public static final long ACTION_SKIP_TO_QUEUE_ITEM = 1L << 12;
    public static final long ACTION_PLAY_FROM_URI = 1L << 13;
    public static final long ACTION_PREPARE = 1L << 14;
    public static final long ACTION_PREPARE_FROM_MEDIA_ID = 1L << 15;
    public static final long ACTION_PREPARE_FROM_SEARCH = 1L << 16;
    public static final long ACTION_PREPARE_FROM_URI = 1L << 17;
    public static final long ACTION_SET_REPEAT_MODE = 1L << 18;
    @Deprecated
    public static final long ACTION_FLAG_J = 1L << 19;
    public static final long ACTION_SET_CAPTIONING_ENABLED = 1L << 20;
    public static final long ACTION_SET_SHUFFLE_MODE = 1L << 21;
    /**
     * State values are plain ordinals stored in state, not bit flags, so they are compared with ==
     * rather than masked.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_FAST_FORWARDING = 4;
    public static final int STATE_REWINDING = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_ERROR = 7;
    public static final int STATE_CONNECTING = 8;
    public static final int STATE_SKIPPING_TO_PREVIOUS = 9;
    public static final int STATE_SKIPPING_TO_NEXT = 10;
    public static final int STATE_SKIPPING_TO_QUEUE_ITEM = 11;
    /**
     * Error codes are stored in errorCode. ERROR_NONE (0) is the value fromPlatformState always
     * passes.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_CODE_APP_ERROR = 1;
    public static final int ERROR_CODE_NOT_SUPPORTED = 2;
    public static final int ERROR_CODE_AUTHENTICATION_EXPIRED = 3;
    public static final int ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED = 4;
    public static final int ERROR_CODE_CONCURRENT_STREAM_LIMIT = 5;
    public static final int ERROR_CODE_PARENTAL_CONTROL_RESTRICTED = 6;
    public static final int ERROR_CODE_NOT_AVAILABLE_IN_REGION = 7;
    public static final int ERROR_CODE_CONTENT_ALREADY_PLAYING = 8;
    public static final int ERROR_CODE_SKIP_LIMIT_REACHED = 9;
    public static final int ERROR_CODE_ACTION_ABORTED = 10;
    public static final int ERROR_CODE_END_OF_QUEUE = 11;
    /**
     * A value of -1 marks an unknown position or an invalid repeat or shuffle mode, distinct from
     * every real mode, which starts at 0.
     */
    public static final long POSITION_UNKNOWN = -1L;
    public static final int REPEAT_MODE_INVALID = -1;
    public static final int REPEAT_MODE_NONE = 0;
    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;
    public static final int REPEAT_MODE_GROUP = 3;
    public static final int SHUFFLE_MODE_INVALID = -1;
    public static final int SHUFFLE_MODE_NONE = 0;
    public static final int SHUFFLE_MODE_ALL = 1;
    public static final int SHUFFLE_MODE_GROUP = 2;
    /**
     * These equal the Android KeyEvent codes for media play and pause, the same numbers toKeyCode
     * returns for ACTION_PLAY and ACTION_PAUSE.
     */
    public static final int KEYCODE_MEDIA_PLAY = 126;
    public static final int KEYCODE_MEDIA_PAUSE = 127;
    /**
     * Parcelable requires a static CREATOR field. The framework uses it to rebuild instances from
     * a Parcel.
     */
    public static final Parcelable.Creator<PlaybackState2> CREATOR = new PlaybackStateCreator();

    /**
     * Platform PlaybackState this snapshot came from or was converted to. It stays null until
     * fromPlatformState sets it or getPlatformState builds it.
     */
    public Object platformState;
    public final int state;
    /**
     * Position as of lastPositionUpdateTime, in the millisecond units that getCurrentPosition
     * scales by speed and elapsed time.
     */
    public final long position;
    public final long bufferedPosition;
    public final float playbackSpeed;
    public final long actions;
    public final int errorCode;
    public final CharSequence errorMessage;
    /**
     * getCurrentPosition subtracts this from SystemClock.elapsedRealtime, so it must come from
     * that clock.
     */
    public final long lastPositionUpdateTime;
    /**
     * Not final. getCustomActions hands out this list itself rather than a copy.
     */
    public List<ScanResultParcel> customActions;
    public final long activeQueueItemId;
    /**
     * Stored as given without copying, and left out of toString.
     */
    public final Bundle extras;

    public PlaybackState2(
        final int state,
        final long position,
        final long bufferedPosition,
        final float playbackSpeed,
        final long actions,
        final int errorCode,
        final CharSequence errorMessage,
        final long lastPositionUpdateTime,
        final List<ScanResultParcel> customAction,
        final long activeQueueItemId,
        final Bundle extras) {
        this.state = state;
        this.position = position;
        this.bufferedPosition = bufferedPosition;
        this.playbackSpeed = playbackSpeed;
        this.actions = actions;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.lastPositionUpdateTime = lastPositionUpdateTime;
        // The list is copied so later changes to the caller's list do not reach this object. Its
        // elements are shared, and null stays null.
        this.customActions = customAction == null ? null : new ArrayList<>(customAction);
        this.activeQueueItemId = activeQueueItemId;
        this.extras = extras;
    }

    /**
     * Reads in exactly the order writeToParcel writes: state, position, speed, update time,
     * buffered position, actions, error message, custom actions, queue item id, extras, then error
     * code. Reordering one side without the other shifts every later field.
     */
    public PlaybackState2(final Parcel parcel) {
        this.state = parcel.readInt();
        this.position = parcel.readLong();
        this.playbackSpeed = parcel.readFloat();
        this.lastPositionUpdateTime = parcel.readLong();
        this.bufferedPosition = parcel.readLong();
        this.actions = parcel.readLong();
        // Pairs with TextUtils.writeToParcel, which keeps any styling spans on the message.
        this.errorMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // A null list written by writeTypedList comes back as null, not as an empty list.
        this.customActions = parcel.createTypedArrayList(ScanResultParcel.CREATOR);
        this.activeQueueItemId = parcel.readLong();
        // BundleSanitizer's class loader is used to resolve any Parcelable values inside the
        // bundle.
        this.extras = parcel.readBundle(BundleSanitizer.class.getClassLoader());
        this.errorCode = parcel.readInt();
    }

    /**
     * Appends, in order, state, position, buffered position, speed, last update time, actions,
     * error code, error message, custom actions and active queue item id. Each value follows a
     * label produced by a decoding loop or helper, and a closing piece ends the string. Extras and
     * platformState are not included.
     */
    @Override
    public String toString() {
        final short prefixKey = (short) (SeedState.getSeed() ^ 0xffffff7a);
        final int[] prefixCodes = new int["".length()];
        final CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixCount = 0;
        // Each loop walks its literal one code point at a time through CharCodec, shifting each
        // offset by a key taken from a seed source combined with the character index.
        while (prefixIterator.hasNext()) {
            final int codePoint = prefixIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixCount] = codec.valueAt(codec.offsetOf(codePoint) - (prefixKey ^ prefixCount));
            prefixCount++;
        }
        final String prefix = new String(prefixCodes, 0, prefixCount);
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5496), (short) (SecureRandomSource2.getFallbackInt() ^ 0x1ff8))).append(this.state);

        final short positionKey = (short) (RandomSource.nextInt2() ^ 0x722);
        final int[] positionCodes = new int["".length()];
        final CodePointIterator positionIterator = new CodePointIterator("");
        int positionCount = 0;
        while (positionIterator.hasNext()) {
            final int codePoint = positionIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            positionCodes[positionCount] = codec.valueAt(codec.offsetOf(codePoint) - (positionKey + positionCount));
            positionCount++;
        }
        builder.append(new String(positionCodes, 0, positionCount)).append(this.position);

        final short bufferedKey = (short) (RandomSource.nextInt2() ^ 0x3ee9);
        final int[] bufferedCodes = new int["".length()];
        final CodePointIterator bufferedIterator = new CodePointIterator("");
        int bufferedCount = 0;
        while (bufferedIterator.hasNext()) {
            final int codePoint = bufferedIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            bufferedCodes[bufferedCount] = codec.valueAt((bufferedKey ^ bufferedCount) + codec.offsetOf(codePoint));
            bufferedCount++;
        }
        builder.append(new String(bufferedCodes, 0, bufferedCount)).append(this.bufferedPosition);
        builder.append(KeyedDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x2173), (short) (SecureRandomSource.getSeedInt() ^ 0x602b))).append(this.playbackSpeed);
        builder.append(DualKeyDecoder.decode("", (short) (SeedState.getSeed() ^ 0xffffd0b4),
                (short) (SeedState.getSeed() ^ 0xffff85a7))).append(this.lastPositionUpdateTime);

        final short actionsKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0xa6c);
        final int[] actionsCodes = new int["".length()];
        final CodePointIterator actionsIterator = new CodePointIterator("");
        int actionsCount = 0;
        while (actionsIterator.hasNext()) {
            final int codePoint = actionsIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionsCodes[actionsCount] = codec.valueAt(actionsKey + actionsKey + actionsCount + codec.offsetOf(codePoint));
            actionsCount++;
        }
        builder.append(new String(actionsCodes, 0, actionsCount)).append(this.actions);
        builder.append(DualKeyDecoder.decodeSecondary("", (short) (SeedState.getSeed() ^ 0xffffe573), (short) (SeedState.getSeed() ^ 0xffff85b5)))
                .append(this.errorCode);

        final short errorMessageKey = (short) (KeyProviderB.key() ^ 0xffffd778);
        final int[] errorMessageCodes = new int["".length()];
        final CodePointIterator errorMessageIterator = new CodePointIterator("");
        int errorMessageCount = 0;
        while (errorMessageIterator.hasNext()) {
            final int codePoint = errorMessageIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            errorMessageCodes[errorMessageCount] = codec.valueAt(codec.offsetOf(codePoint) - (errorMessageKey + errorMessageKey + errorMessageKey + errorMessageCount));
            errorMessageCount++;
        }
        builder.append(new String(errorMessageCodes, 0, errorMessageCount)).append(this.errorMessage);

        final short customActionsKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x279d);
        final int[] customActionsCodes = new int["".length()];
        final CodePointIterator customActionsIterator = new CodePointIterator("");
        int customActionsCount = 0;
        while (customActionsIterator.hasNext()) {
            final int codePoint = customActionsIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            final int offset = codec.offsetOf(codePoint);
            final short[] keys = KeyTable.keys;
            customActionsCodes[customActionsCount] = codec.valueAt(offset - (keys[customActionsCount % keys.length] ^ customActionsKey + customActionsCount));
            customActionsCount++;
        }
        builder.append(new String(customActionsCodes, 0, customActionsCount)).append(this.customActions);

        final short queueItemKey = (short) (KeyProviderI.key() ^ 0xffff903b);
        final short queueItemShift = (short) (KeyProviderI.key() ^ 0xfffff21a);
        final int[] queueItemCodes = new int["".length()];
        final CodePointIterator queueItemIterator = new CodePointIterator("");
        int queueItemCount = 0;
        while (queueItemIterator.hasNext()) {
            final int codePoint = queueItemIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            queueItemCodes[queueItemCount] = codec.valueAt(codec.offsetOf(codePoint) - (queueItemKey + queueItemCount) + queueItemShift);
            queueItemCount++;
        }
        builder.append(new String(queueItemCodes, 0, queueItemCount)).append(this.activeQueueItemId);
        return builder.append(TextDecoder.decode("", (short) (RandomState.getSeed() ^ 0x4824), (short) (RandomState.getSeed() ^ 0x2618))).toString();
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order here must match the Parcel constructor field for field. It differs from
        // declaration order; for example, errorCode goes last.
        dest.writeInt(this.state);
        dest.writeLong(this.position);
        dest.writeFloat(this.playbackSpeed);
        dest.writeLong(this.lastPositionUpdateTime);
        dest.writeLong(this.bufferedPosition);
        dest.writeLong(this.actions);
        TextUtils.writeToParcel(this.errorMessage, dest, flags);
        // writeTypedList accepts null and marks it so that the reader restores null.
        dest.writeTypedList(this.customActions);
        dest.writeLong(this.activeQueueItemId);
        dest.writeBundle(this.extras);
        dest.writeInt(this.errorCode);
    }

    public int getState() {
        return this.state;
    }

    public long getPosition() {
        return this.position;
    }

    public long getLastPositionUpdateTime() {
        return this.lastPositionUpdateTime;
    }

    /**
     * Estimates the position after the given time difference, or after the time elapsed since the last update when it is null.
     */
    public long getCurrentPosition(final Long timeDiff) {
        // A null timeDiff measures from lastPositionUpdateTime to now on the elapsedRealtime
        // clock.
        final long elapsed = timeDiff != null ? timeDiff : SystemClock.elapsedRealtime() - this.lastPositionUpdateTime;
        // Example: position 1000, speed 2.0 and timeDiff 500 give 1000 + 1000 = 2000. Position
        // 300, speed -1.0 and timeDiff 500 give -200, which is clamped to 0. The product is
        // computed in float and truncated toward zero.
        return Math.max(0L, this.position + (long) (this.playbackSpeed * elapsed));
    }

    public long getBufferedPosition() {
        return this.bufferedPosition;
    }

    public float getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    public long getActions() {
        return this.actions;
    }

    /**
     * Returns the stored list, not a copy, so changes made by callers are visible in this object.
     */
    public List<ScanResultParcel> getCustomActions() {
        return this.customActions;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public CharSequence getErrorMessage() {
        return this.errorMessage;
    }

    public long getActiveQueueItemId() {
        return this.activeQueueItemId;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    /**
     * Wraps a platform PlaybackState, returning null for a null argument or below API 21. Each
     * custom action is converted with ScanResultParcel.fromPlatform, extras are read only from API
     * 22 on, and errorCode is always set to 0.
     */
    public static PlaybackState2 fromPlatformState(final Object stateObj) {
        PlaybackState2 playbackState = null;
        if (stateObj != null && Build.VERSION.SDK_INT >= 21) {
            final List<Object> customActionObjs = PlaybackStateAccess.getCustomActions2(stateObj);
            final List<ScanResultParcel> customActions;
            // A null custom-action list stays null rather than becoming an empty list.
            if (customActionObjs != null) {
                customActions = new ArrayList<>(customActionObjs.size());
                for (final Object customActionObj : customActionObjs) {
                    customActions.add(ScanResultParcel.fromPlatform(customActionObj));
                }
            } else {
                customActions = null;
            }

            final Bundle extras = Build.VERSION.SDK_INT >= 22 ? PlaybackStateApi22.getExtras2(stateObj) : null;

            playbackState = new PlaybackState2(
                PlaybackStateAccess.getState2(stateObj),
                PlaybackStateAccess.getPosition2(stateObj),
                PlaybackStateAccess.getBufferedPosition2(stateObj),
                PlaybackStateAccess.getPlaybackSpeed2(stateObj),
                PlaybackStateAccess.getActions2(stateObj),
                0,
                PlaybackStateAccess.getErrorMessage2(stateObj),
                PlaybackStateAccess.getLastPositionUpdateTime2(stateObj),
                customActions,
                PlaybackStateAccess.getActiveQueueItemId2(stateObj),
                extras);
            // Keeping the source object lets getPlatformState return it directly instead of
            // rebuilding it.
            playbackState.platformState = stateObj;
        }

        return playbackState;
    }

    /**
     * Builds the platform object on the first call and caches it. Below API 21, with nothing
     * cached, it returns null.
     */
    public Object getPlatformState() {
        if (this.platformState == null && Build.VERSION.SDK_INT >= 21) {
            List<Object> customActionObjs = null;
            if (this.customActions != null) {
                customActionObjs = new ArrayList<>(this.customActions.size());
                for (final ScanResultParcel customAction : this.customActions) {
                    customActionObjs.add(customAction.toPlatform());
                }
            }

            // The API 22 builder also takes extras. The API 21 builder has no extras argument, so
            // extras are not carried on that path.
            if (Build.VERSION.SDK_INT >= 22) {
                this.platformState = PlaybackStateApi22.createPlaybackState(
                    this.state,
                    this.position,
                    this.bufferedPosition,
                    this.playbackSpeed,
                    this.actions,
                    this.errorMessage,
                    this.lastPositionUpdateTime,
                    customActionObjs,
                    this.activeQueueItemId,
                    this.extras);
            } else {
                this.platformState = PlaybackStateAccess.createPlaybackState(
                    this.state,
                    this.position,
                    this.bufferedPosition,
                    this.playbackSpeed,
                    this.actions,
                    this.errorMessage,
                    this.lastPositionUpdateTime,
                    customActionObjs,
                    this.activeQueueItemId);
            }
        }

        return this.platformState;
    }

    /**
     * Maps a single action flag to its media key code, or 0 if there is none.
     */
    public static int toKeyCode(final long action) {
        int keyCode;
        // Only exact single flags match. A combined mask such as ACTION_PLAY | ACTION_PAUSE (6)
        // equals none of them and yields 0. The numbers returned are the KeyEvent media key codes,
        // for example 85 for play/pause and 86 for stop.
        if (action == ACTION_PLAY) {
            keyCode = 126;
        } else if (action == ACTION_PAUSE) {
            keyCode = 127;
        } else if (action == ACTION_SKIP_TO_NEXT) {
            keyCode = 87;
        } else if (action == ACTION_SKIP_TO_PREVIOUS) {
            keyCode = 88;
        } else if (action == ACTION_STOP) {
            keyCode = 86;
        } else if (action == ACTION_FAST_FORWARD) {
            keyCode = 90;
        } else if (action == ACTION_REWIND) {
            keyCode = 89;
        } else if (action == ACTION_PLAY_PAUSE) {
            keyCode = 85;
        } else {
            keyCode = 0;
        }

        return keyCode;
    }

    /**
     * Source-retained marker annotations named after the constant groups above. They have no
     * members and are discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Actions {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface RepeatMode {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaKeyAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShuffleMode {}
}
