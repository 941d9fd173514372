/*
 * Handles one broadcast action and uses an int extra to pick between two jobs posted onto the
 * owning BeaconService's work queue. Type 12 records the current time and posts an
 * EnabledStateTask. Type 10 always posts a CleanupTask2. Once a type-12 time exists, type 10 also
 * counts how many of its events arrive soon after that time and sends the service a throttle value
 * of -2 when the count passes 3. lastTimestamp and rapidCount carry this state from one broadcast
 * to the next.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public class ActionReceiver extends BroadcastReceiver {

    public final BeaconService owner;
    /**
     * Set only by type-12 intents; while it is null, type-10 intents skip the counting step.
     */
    public Long lastTimestamp = null;
    public int rapidCount = 0;

    public ActionReceiver(final BeaconService context) {
        owner = context;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        // Builds the expected action name from mask, step and the key table, one code point at a
        // time; any intent whose action differs is ignored.
        short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0xd1d);
        short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5203);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = DecodeKeys.VALUES;
            chars[index] = codec.fromValue(value - (keys[index % keys.length] ^ index * step + mask));
            index++;
        }
        if (new String(chars, 0, index).equals(action)) {
            // A missing extra yields -1, which matches neither branch, so nothing happens.
            final int type = intent.getIntExtra(Utils2.decode("",
                    (short) (RandomState.getSeed() ^ 0x4bf3)), -1);
            if (type == 10) {
                if (lastTimestamp != null) {
                    // The window is measured from the last type-12 intent, not from the previous
                    // type-10 one. Example: type 12 at 0 s, then type 10 at 2, 4, 6 and 8 s gives
                    // counts 1 to 4, and the fourth throttles. A type 10 at 10 s or later resets
                    // the count to 0.
                    if (System.currentTimeMillis() - lastTimestamp < TimeUnit.SECONDS.toMillis(10)) {
                        ++rapidCount;
                    } else {
                        rapidCount = 0;
                    }
                    if (rapidCount > 3) {
                        BeaconService.sendThrottleForService(owner, -2);
                    }
                }

                // Posted whether or not the throttle was sent.
                BeaconService.getWorkQueue(owner).post(new CleanupTask2(this));
            } else if (type == 12) {
                lastTimestamp = System.currentTimeMillis();
                BeaconService.getWorkQueue(owner).post(new EnabledStateTask(this));
            }
        }
    }


}
