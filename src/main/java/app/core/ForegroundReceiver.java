/*
 * On every broadcast it logs the intent's action after a prefix, sets a boolean flag in a private
 * shared preferences file, and then, unless SSO is configured, checks whether the SDK's app is
 * installed; if it is not, it logs a second message and asks the foreground service to start its
 * activity. The prefix, log tag, preferences file name, flag key and second message are all built
 * at run time from literals and keys derived from seed providers, so none of them appears as plain
 * text.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class ForegroundReceiver extends BroadcastReceiver {
    public final ForegroundService service;

    public ForegroundReceiver(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder builder = new StringBuilder();
        // decode the log message prefix
        short key = (short) (SeedState.getSeed() ^ 0xffff8764);
        // The array has one slot per char of the literal; a supplementary code point uses two
        // chars but one slot, so index ends at or below the array length and only the first index
        // slots are turned into the string.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is moved within its character class by key XOR position, so the
            // shift changes along the string; at position 0 the shift is key itself.
            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key ^ index));
            index++;
        }
        String message = builder.append(new String(codes, 0, index)).append(intent.getAction()).toString();
        String logTag = ReflectionUtil.decryptString("", (short) (KeySource.key() ^ 0xffffb693), (short) (KeySource.key() ^ 0xffff94b3));
        Log.e(logTag, message);
        // decode the preferences file name
        short prefsKey = (short) (KeyProviderB.getKey() ^ 0xffffa9ea);
        int[] prefsCodes = new int["".length()];
        CodePointReader prefsReader = new CodePointReader("");
        int prefsIndex = 0;
        while (prefsReader.hasNext()) {
            int codePoint = prefsReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // This loop shifts by key plus position rather than key XOR position, so its mapping
            // differs from the first loop's.
            prefsCodes[prefsIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (prefsKey + prefsIndex));
            prefsIndex++;
        }
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences s = context.getSharedPreferences(new String(prefsCodes, 0, prefsIndex), 0);
        SharedPreferences.Editor e = s.edit();
        e.putBoolean(AppUtils.decodeString("", (short) (KeySource.key() ^ 0xffffcaf4)), true);
        // apply commits asynchronously, so the flag is visible in memory at once but may reach
        // disk later.
        e.apply();
        // With SSO configured the receiver stops here after setting the flag, so neither the
        // install check nor the activity start runs.
        if (Helper.isSsoConfigured()) {
            return;
        }
        if (!MdaSdk.isMdaInstalled(context)) {
            short mdaKey = (short) (KeyProviderI.getKey() ^ 0xffffad36);
            short mdaStep = (short) (KeyProviderI.getKey() ^ 0xffffdc0d);
            int[] mdaCodes = new int["".length()];
            CodePointReader mdaReader = new CodePointReader("");
            int mdaIndex = 0;
            while (mdaReader.hasNext()) {
                int codePoint = mdaReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int offset = mapper.toIndex(codePoint);
                short[] table = ShortTable.KEYS;
                // By Java precedence this is table[i % len] ^ (mdaKey + mdaKey + i * mdaStep),
                // then plus the code point's offset; the modulus wraps the table index, so
                // positions past the table's end reuse its entries.
                mdaCodes[mdaIndex] = mapper.fromIndex((table[mdaIndex % table.length] ^ mdaKey + mdaKey + mdaIndex * mdaStep) + offset);
                mdaIndex++;
            }
            Log.e(logTag, new String(mdaCodes, 0, mdaIndex));
            // The second message reuses the log tag built at the top of the method.
            service.startRelevantActivity(context);
        }
    }

}
