/*
 * Reacts to a broadcast by reading the app's managed restrictions from the platform
 * RestrictionsManager, which it obtains through the owning service. When the restrictions bundle
 * holds the SSO enabled key, the boolean is passed to Helper.saveAndSendSSOCommand and logged.
 * Otherwise nothing happens beyond the debug log. The log tag and the messages are built from code
 * points at run time.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.util.Log;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class RestrictionsReceiver
        extends BroadcastReceiver {

    /**
     * Supplies the system service lookup and the string resources used below.
     */
    public final ForegroundService service;

    public RestrictionsReceiver(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String TAG = CryptoUtil2.decodeXorString("",        (short)(SecureRandomSource2.getFallbackInt() ^ 0x5384));
        // decode the debug message
        short shift = (short) (KeySource.key() ^ 0xffffeba6);
        short offset = (short) (KeySource.key() ^ 0xffffd37d);
        int[] codes = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int n = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // Each code point is lowered by shift + n and raised by offset, so the net change at
            // position n is offset - shift - n.
            codes[n] = codec.encode(codec.decode(cp) - (shift + n) + offset);
            n++;
        }
        Log.d(TAG, new String(codes, 0, n));
        RestrictionsManager m = (RestrictionsManager)this.service.getSystemService(Utils2.decodeSum("",           (short)(SeedState.getSeed() ^ 0xffffa1b3),            (short)(SeedState.getSeed() ^ 0xffffcafe)));
        Bundle b = m.getApplicationRestrictions();
        // Because of this presence check, an absent key leaves the stored setting untouched
        // instead of writing false.
        if (b.containsKey(this.service.getString(R.string.enabled_sso_key))) {
            // Bundle.getBoolean falls back to false when the stored value is not a boolean.
            boolean sso_enabled = b.getBoolean(this.service.getString(R.string.enabled_sso_key), false);
            // Passes the static ForegroundService.context, not the context given to onReceive.
            Helper.saveAndSendSSOCommand(ForegroundService.context, sso_enabled);
            // decode the message prefix with the shared key table
            short key = (short) (KeyProviderI.key() ^ 0xffff92f2);
            int[] chars = new int["".length()];
            CodePointIterator chars_it = new CodePointIterator("");
            int count = 0;
            while (chars_it.hasNext()) {
                int cp = chars_it.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.decode(cp);
                short[] keys = XorKeyTable.keys;
                // Because + binds tighter than ^, this is keys[i] ^ (2 * key + count), plus the
                // decoded value; the key table is cycled by count modulo its length.
                chars[count] = codec.encode((keys[count % keys.length] ^ key + key + count) + value);
                count++;
            }
            Log.e(TAG, new String(chars, 0, count) + sso_enabled);
        }
    }
}
