/*
 * Periodic task for a ForegroundService. Each run logs one error-level line made of a built prefix
 * followed by Helper.loggedIn, and then asks the service to update its battery reading. It then
 * posts itself again on the service's batteryHandler 60000 ms later, so a single post keeps it
 * repeating every minute.
 */
package app.core;

import android.util.Log;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class BatteryLogger implements Runnable {
    public final ForegroundService service;

    public BatteryLogger(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        StringBuilder logBuilder = new StringBuilder();
        short shift = (short) (MessageKeySource.key() ^ 0x52eb);
        short step = (short) (MessageKeySource.key() ^ 0x28fa);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = ShiftTable.values;
            // Each code point is shifted by a value mixed from ShiftTable, the key-derived shift
            // and step, and the code point's index.
            codePoints[index] = codec.encode((table[index % table.length] ^ shift + shift + index * step) + decoded);
            index++;
        }
        String logString = logBuilder.append(new String(codePoints, 0, index)).append(Helper.loggedIn).toString();
        Log.e(StringDecoder.unscramble("", (short) (SecureRandomSource.getSeedInt() ^ 0x5c5d), (short) (SecureRandomSource.getSeedInt() ^ 0x7615)), logString);
        service.updateBattery();
        service.batteryHandler.postDelayed(this, 60000L);
    }
}
