/*
 * Wraps android.media.session.MediaSession in static methods that take and return plain Object, so
 * callers hold sessions, callbacks, states and metadata without naming the platform types.
 * createSession makes a session. The other session methods cast their Object argument back to
 * MediaSession and forward one call, so passing any other object fails with ClassCastException.
 * requireSession and requireToken check the type up front and throw IllegalArgumentException
 * instead. A static label is built once when the class loads, and isFieldSet inspects a private
 * field of the session reflectively.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaMetadata;
import android.media.VolumeProvider;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaSessionHelper {
    public static final String label;

    static {
        // The seed comes from SecureRandomSource2 and SecureRandomSource values mixed with fixed
        // constants, and then narrowed to a short.
        int mask = SecureRandomSource2.getFallbackInt() ^ (0x61ba16a6 ^ 0xb98d1d44);
        short seed = (short) (SecureRandomSource.getSeedInt() ^ mask);
        // The array has one slot per UTF-16 unit of the source. That is always enough, because a
        // string never holds more code points than units.
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // CharCodec.of picks a codec for the code point. The codec's numeric value is shifted
            // by twice the seed plus the position and then mapped back.
            codes[i] = codec.fromValue(seed + seed + i + codec.toValue(codePoint));
            i++;
        }
        // Only the first i slots become the string, which drops slots left unused when a surrogate
        // pair counts as one code point.
        label = new String(codes, 0, i);
    }

    public static Object createSession(Context context, String tag) {
        return new MediaSession(context, tag);
    }

    public static Object requireSession(Object session) {
        if (session instanceof MediaSession) {
            return session;
        }
        // The message text is decoded at throw time with keys that mix RandomSource.nextInt2 and
        // constants.
        throw new IllegalArgumentException(CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomSource.nextInt2() ^ 0x2466), (short) (RandomSource.nextInt2() ^ 0x7017)));
    }

    public static Object requireToken(Object token) {
        if (token instanceof MediaSession.Token) {
            return token;
        }
        throw new IllegalArgumentException(Utils2.decodeSum("", (short) (KeyProviderI.value() ^ 0xfffff975), (short) (KeyProviderI.value() ^ 0xffff9e7a)));
    }

    public static Object wrapCallback(ServiceCallback serviceCallback) {
        // Returns a ServiceCallbackProxy around the callback as an Object. setCallback2 casts its
        // callback argument to MediaSession.Callback, so only objects of that type can be passed
        // there.
        return new ServiceCallbackProxy(serviceCallback);
    }

    public static void setCallback2(Object session, Object callback, Handler handler) {
        ((MediaSession) session).setCallback((MediaSession.Callback) callback, handler);
    }

    public static void setFlags2(Object session, int flags) {
        ((MediaSession) session).setFlags(flags);
    }

    /**
     * Local playback is described by AudioAttributes built from a legacy stream type constant such
     * as AudioManager.STREAM_MUSIC.
     */
    public static void setPlaybackStream(Object session, int streamType) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setLegacyStreamType(streamType);
        ((MediaSession) session).setPlaybackToLocal(builder.build());
    }

    /**
     * Switches the session to remote playback, where volume requests go to the given
     * VolumeProvider instead of a local stream.
     */
    public static void setVolumeProvider(Object session, Object volumeProvider) {
        ((MediaSession) session).setPlaybackToRemote((VolumeProvider) volumeProvider);
    }

    public static void setActive2(Object session, boolean active) {
        ((MediaSession) session).setActive(active);
    }

    public static boolean isActive2(Object session) {
        return ((MediaSession) session).isActive();
    }

    public static void sendEvent(Object session, String event, Bundle extras) {
        ((MediaSession) session).sendSessionEvent(event, extras);
    }

    public static void release2(Object session) {
        ((MediaSession) session).release();
    }

    /**
     * The token is returned as Parcelable so it can travel in bundles or across processes.
     * requireToken checks such objects on the way back.
     */
    public static Parcelable getSessionToken2(Object session) {
        return ((MediaSession) session).getSessionToken();
    }

    public static void setPlaybackState2(Object session, Object state) {
        ((MediaSession) session).setPlaybackState((PlaybackState) state);
    }

    public static void setMetadata2(Object session, Object metadata) {
        ((MediaSession) session).setMetadata((MediaMetadata) metadata);
    }

    public static void setSessionActivity2(Object session, PendingIntent pendingIntent) {
        ((MediaSession) session).setSessionActivity(pendingIntent);
    }

    public static void setMediaButtonReceiver2(Object session, PendingIntent pendingIntent) {
        ((MediaSession) session).setMediaButtonReceiver(pendingIntent);
    }

    public static void setQueue2(Object session, List<Object> queue) {
        // A null queue clears the session queue. Otherwise each element is cast to
        // MediaSession.QueueItem and copied into a new list, so a wrong element type throws before
        // the session is changed.
        if (queue == null) {
            ((MediaSession) session).setQueue(null);
            return;
        }
        ArrayList<MediaSession.QueueItem> items = new ArrayList<>();
        Iterator<Object> it = queue.iterator();
        while (it.hasNext()) {
            items.add((MediaSession.QueueItem) it.next());
        }
        ((MediaSession) session).setQueue(items);
    }

    public static void setQueueTitle2(Object session, CharSequence title) {
        ((MediaSession) session).setQueueTitle(title);
    }

    public static void setExtras2(Object session, Bundle extras) {
        ((MediaSession) session).setExtras(extras);
    }

    // Reads a private field of the session reflectively and reports whether it holds a value.
    public static boolean isFieldSet(Object session) {
        Class<?> sessionClass = session.getClass();
        // Both seed and shift come from KeyProviderB.value(). The loop subtracts seed plus
        // position plus shift from each code point to get the field name.
        short seed = (short) (KeyProviderB.value() ^ 0xffffde43);
        short shift = (short) (KeyProviderB.value() ^ 0xffffff53);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i) - shift);
            i++;
        }
        String fieldName = new String(codes, 0, i);
        try {
            // getDeclaredField searches only the session's own runtime class, not its
            // superclasses.
            Field field = sessionClass.getDeclaredField(fieldName);
            if (field != null) {
                // Access is opened so the private field can be read. The result is true only when
                // the field currently holds a non-null value.
                field.setAccessible(true);
                return field.get(session) != null;
            }
            return false;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w(Utils2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x6991)),
                    CryptoUtil2.decodeXorString("", (short) (KeySource.key() ^ 0xffff9de1)));
            return false;
        }
    }
}
