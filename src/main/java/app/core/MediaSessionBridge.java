/*
 * Publishes media session state through a RemoteControlClient and registers media buttons through
 * AudioManager. setCallback attaches a playback position listener when a delegate is set and
 * removes it when the delegate is null. applyPlaybackState moves the position forward before
 * publishing. Media button registration uses the PendingIntent form until it throws
 * NullPointerException, and then a static flag sends this and every later instance to the base
 * class path.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

public class MediaSessionBridge extends MediaSessionBase {
    /**
     * Static and shared by all instances; nothing here sets it back to true once registration
     * fails.
     */
    public static boolean mediaButtonSupported = true;

    public MediaSessionBridge(Context context, String tag, ComponentName mbrComponentName, PendingIntent mbrIntent) {
        super(context, tag, mbrComponentName, mbrIntent);
    }

    @Override
    public void setCallback(final BaseDelegate delegate, Handler handler) {
        super.setCallback(delegate, handler);
        if (delegate == null) {
            remoteControlClient.setPlaybackPositionUpdateListener(null);
        } else {
            PlaybackPositionListener listener = new PlaybackPositionListener(this);
            remoteControlClient.setPlaybackPositionUpdateListener(listener);
        }
    }

    @Override
    public void applyPlaybackState(PlaybackState2 state) {
        long position = state.getPosition();
        float speed = state.getPlaybackSpeed();
        long updateTime = state.getLastPositionUpdateTime();
        long currentTime = SystemClock.elapsedRealtime();
        // State 3: advance the position by the time elapsed since the last update.
        if (state.getState() == 3 && position > 0) {
            long delta = updateTime > 0 ? (currentTime - updateTime) : 0;
            if (speed > 0 && speed != 1.0f) {
                // Speeds of 1 or below 0 leave delta unscaled, and the compound assignment turns
                // the float product back to long.
                delta *= speed;
            }
            position += delta;
        }
        remoteControlClient.setPlaybackState(toRemoteControlState(state.getState()), position, speed);
    }

    @Override
    public int toTransportControlFlags(long actions) {
        int result = super.toTransportControlFlags(actions);
        if ((actions & 0x100L) != 0) {
            // Action bit 0x100 is copied to the same bit of the flags.
            result |= 0x100;
        }
        return result;
    }

    @Override
    public void registerMediaButtonReceiver(PendingIntent intent, ComponentName component) {
        if (mediaButtonSupported) {
            try {
                audioManager.registerMediaButtonEventReceiver(intent);
            } catch (NullPointerException e) {
                String tag = CryptoUtil2.decodeShiftString("", (short) (KeyProviderB.getKey() ^ 0xffff82e8));
                short key = (short) (SeedState.getSeed() ^ 0xffffafab);
                int[] codes = new int["".length()];
                CharStream stream = new CharStream("");
                int n = 0;
                while (stream.hasNext()) {
                    int c = stream.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromValue(key + key + key + n + codec.toValue(c));
                    n++;
                }
                Log.w(tag, new String(codes, 0, n));
                // Clearing the flag lets the check below register through the superclass in this
                // same call.
                mediaButtonSupported = false;
            }
        }

        if (!mediaButtonSupported) {
            super.registerMediaButtonReceiver(intent, component);
        }
    }

    @Override
    public void unregisterMediaButtonReceiver(PendingIntent intent, ComponentName component) {
        // The flag picks the unregister path, so it matches the path used by later registrations.
        if (mediaButtonSupported) {
            audioManager.unregisterMediaButtonEventReceiver(intent);
        } else {
            super.unregisterMediaButtonReceiver(intent, component);
        }
    }
}
