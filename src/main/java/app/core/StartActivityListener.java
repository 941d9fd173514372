/*
 * Click listener that first calls PayloadLoader.refreshEntries, ignoring any exception from it,
 * and then starts the stored intent from the stored context. If no activity handles the intent,
 * the ActivityNotFoundException is logged at error level and does not leave onClick. The log tag
 * and message are built at run time.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public final class StartActivityListener implements View.OnClickListener {

    public final Context context;
    public final Intent intent;

    public StartActivityListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        // Exceptions here are swallowed so that the activity launch below is still attempted.
        try {
            PayloadLoader.refreshEntries();
        } catch (Exception ignored) {
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The log tag is built from code points using a key, a step and a shared table; it is
            // used only for the log call.
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x1cef);
            short step = (short) (SecureRandomSource.getSeedInt() ^ 0x6db7);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int index = mapper.toIndex(codePoint);
                short[] table = XorTable.KEYS;
                codes[n] = mapper.fromIndex((table[n % table.length] ^ key + key + n * step) + index);
                n++;
            }
            Log.e(new String(codes, 0, n), ScrambledText.decode("", (short) (KeyProviderQ.nextValue() ^ 0x4814), (short) (KeyProviderQ.nextValue() ^ 0x1be9)), e);
        }
    }
}
