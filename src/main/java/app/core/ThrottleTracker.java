/*
 * Tracks whether throttled work is active and when it was last marked. markStarted always updates
 * the time but returns true only when it switches the tracker to active. tryStop returns true only
 * when the tracker is active and the timeout has passed since the last mark, and then clears both
 * the flag and the time.
 */
package app.core;

import android.os.Messenger;

public class ThrottleTracker extends ScanResultList {

    public static final int NO_TIMESTAMP = -1;

    public boolean active;
    public long lastTime = NO_TIMESTAMP;

    public ThrottleTracker(Region2 client, Messenger messenger) {
        super(client, messenger);
    }

    public boolean markStarted(long now) {
        lastTime = now;

        if (!active) {
            active = true;
            return true;
        }

        return false;
    }

    public boolean isWithin(long now, long timeoutMillis) {
        // Example: with lastTime 1000, now 1400 and timeout 500, the gap is 400, so the call is
        // within the window; NO_TIMESTAMP is never within it.
        return lastTime != NO_TIMESTAMP && (now - lastTime) < timeoutMillis;
    }

    public boolean tryStop(long now, long timeoutMillis) {
        if (active && !isWithin(now, timeoutMillis)) {
            lastTime = NO_TIMESTAMP;
            active = false;
            return true;
        }
        return false;
    }
}
