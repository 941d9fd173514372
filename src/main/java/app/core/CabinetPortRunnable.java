/*
 * Runnable that writes an error-level log entry and then asks the given ForegroundService for its
 * nearest cabinet port. Both the log tag and the message text are built at run time from
 * KeyProviderI keys.
 */
package app.core;

import android.util.Log;

import com.zebra.backsafe.android.service.ForegroundService;

public class CabinetPortRunnable implements Runnable {

    public final ForegroundService service;

    public CabinetPortRunnable(ForegroundService foregroundService) {
        this.service = foregroundService;
    }

    @Override
    public void run() {
        String tag = Utils2.decodeShifted("", (short) (KeyProviderI.nextKey() ^ 0xffffcd9b));
        short key = (short) (KeyProviderI.nextKey() ^ 0xffffa428);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode((key ^ length) + codec.decode(codePoint));
            length++;
        }
        Log.e(tag, new String(codePoints, 0, length));
        // Runs after the log call, on whichever thread executes this runnable, and ignores any
        // returned value.
        service.getNearestCabinetPort();
    }
}
