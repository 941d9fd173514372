/*
 * A Runnable that calls Helper.setAuthInProcess with false when it runs. It passes the static
 * ForegroundService context and a string that it rebuilds one code point at a time. The rebuild
 * uses a per-position key derived from a shared seed and a key table.
 */
package app.core;

import android.content.Context;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class AuthResetTask implements Runnable {

    public final ForegroundService service;

    public AuthResetTask(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Context context = ForegroundService.context;
        // mask and step both come from the shared CipherState seed and feed the per-position shift
        // in the loop below.
        short mask = (short) (CipherState.getSeed() ^ 0xffff98e4);
        short step = (short) (CipherState.getSeed() ^ 0xffffb1df);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMap map = CharMap.of(codePoint);
            int value = map.decode(codePoint);
            short[] key = KeyTable.values;
            // The key entry is picked by position modulo the table length, then XORed with
            // position times step plus mask. The result is subtracted from the decoded value, so
            // the same character gets a different shift at each position.
            codePoints[length] = map.encode(value - (key[length % key.length] ^ length * step + mask));
            length++;
        }
        Helper.setAuthInProcess(false, context, new String(codePoints, 0, length));
    }
}
