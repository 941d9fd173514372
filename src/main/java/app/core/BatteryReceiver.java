/*
 * Broadcast receiver tied to one ScreenSaverActivity. On each broadcast it reads an integer
 * battery level from the intent and logs it. It then stores the level in ForegroundService's
 * static batteryLevel and hands it to the activity. The extra's key, the log tag and the message
 * prefix are rebuilt at run time by shifting code points with seed-derived keys.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zebra.backsafe.android.screenSaver.ScreenSaverActivity;
import com.zebra.backsafe.android.service.ForegroundService;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * The same activity instance receives the level from every broadcast this receiver handles.
     */
    public final ScreenSaverActivity activity;

    public BatteryReceiver(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the extra is absent the default 0 is used, and it is then logged and stored exactly
        // like a real reading.
        int intExtra = intent.getIntExtra(VIHttpCapture.decodeAlgorithm("", (short) (RandomState.getSeed() ^ 0x46a1)), 0);
        short key = (short) (RandomState.getSeed() ^ 0x148f);
        short offset = (short) (RandomState.getSeed() ^ 0x7872);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        // Each code point is moved back by the key plus its index and a further offset; the level
        // is then appended to the resulting text.
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[n] = codec.encode(codec.decode(ch) - (key + n) - offset);
            n++;
        }
        String message = new String(codes, 0, n) + intExtra;
        // The tag comes from a different seed source and subtracts three times its key plus the
        // index.
        short tagKey = (short) (SeedState.getSeed() ^ 0xffffc54e);
        int[] tagCodes = new int["".length()];
        StringCursor tagCursor = new StringCursor("");
        int m = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tagCodes[m] = codec.encode(codec.decode(ch) - (tagKey + tagKey + tagKey + m));
            m++;
        }
        Log.e(new String(tagCodes, 0, m), message);
        // This is a static field, so the value is shared across the process and not only with this
        // receiver's activity.
        ForegroundService.batteryLevel = intExtra;
        // The level is handed over before refreshBattery is called; keep this order so the refresh
        // follows the update.
        ScreenSaverActivity.setBatteryLevel(this.activity, intExtra);
        ScreenSaverActivity.refreshBattery(this.activity);
    }
}
