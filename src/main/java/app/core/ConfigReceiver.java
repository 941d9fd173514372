/*
 * Broadcast receiver that first logs every received action at error level, with a computed prefix
 * and tag. It then builds an expected action string with a seed-keyed character transform and
 * compares it with the received one. Only on a match does it read and save the configuration and
 * then recompute the RSSI calibrations, in that order.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class ConfigReceiver extends BroadcastReceiver {
    public final ForegroundService service;

    public ConfigReceiver(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        StringBuilder builder = new StringBuilder();
        // Each output code is the mapper's code for the input character, shifted by the key plus
        // the character's index.
        short key = (short) (RandomState.getSeed() ^ 0x174e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.of(c);
            codes[i] = mapper.fromCode(key + i + mapper.toCode(c));
            i++;
        }
        String message = builder.append(new String(codes, 0, i)).append(action).toString();
        Log.e(OffsetDecoder.decodeStringOffset("", (short) (RandomState.getSeed() ^ 0x2d55)), message);

        // Decode the action that triggers a configuration reload
        short actionKey = (short) (ActionSeedState.getSeed() ^ 0x4000);
        short actionShift = (short) (ActionSeedState.getSeed() ^ 0x2db1);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int j = 0;
        while (actionCursor.hasNext()) {
            int c = actionCursor.next();
            CharMapper mapper = CharMapper.of(c);
            // Same transform as the log prefix, but it also subtracts a second shift. Both the key
            // and the shift come from ActionSeedState, so the expected action depends on that
            // seed.
            actionCodes[j] = mapper.fromCode(actionKey + j + mapper.toCode(c) - actionShift);
            j++;
        }
        // A non-matching action has no effect beyond the log line written above.
        if (new String(actionCodes, 0, j).equals(action)) {

            Helper.readAndSaveConfig(context);

            Helper.configureRSSICalibrations();
        }
    }
}
