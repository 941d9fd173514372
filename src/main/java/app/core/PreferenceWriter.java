/*
 * Handles an AccountInfo result by persisting it to the preferences opened through
 * CloudPreferences. save first scans the response headers for a name matching a decoded header
 * name, ignoring case, and stores that header's value under a decoded key. It then serializes the
 * account with JsonCodec, stores the JSON under another decoded key, and notifies the listener of
 * success. onFailure wraps the HTTP error in HttpErrorException for the listener.
 */
package app.core;

import android.content.SharedPreferences;

public class PreferenceWriter implements Callback<AccountInfo> {

    public final BeaconClient storage;
    public final ResultCallback9 listener;

    public PreferenceWriter(BeaconClient storage, ResultCallback9 listener) {
        this.storage = storage;
        this.listener = listener;
    }

    @Override
    public void save(final AccountInfo accountInfo, Context2 ctx) {
        for (final Header h : ctx.getHeaders()) {
            final String name = h.getName();

            // Each matching header overwrites the stored value, so with duplicates the last one
            // wins.
            if (TextTools.decodeSegment("", (short) (SeedState.getSeed() ^ 0xFFFFF2D8), (short) (SeedState.getSeed() ^ 0xFFFFBE37)).equalsIgnoreCase(name)) {
                final SharedPreferences prefs = CloudPreferences.open(BeaconClient.getContext(storage));
                final String value = h.getValue();

                prefs.edit().putString(Utils2.decodeTriple("", (short) (RandomState.getSeed() ^ 0x1B2C)), value).commit();
            }
        }

        final SharedPreferences prefs = CloudPreferences.open(BeaconClient.getContext(storage));
        final JsonCodec gson = new JsonCodec();
        final String output = gson.toJson(accountInfo);

        // decode the preference key
        short key = (short) (RandomSource.nextInt2() ^ 0x1AFD);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = DecodeKeys.TABLE;
            // Since + binds tighter than ^, each code point loses table[index % table.length] ^
            // (key + index); with a three-entry table, index 4 uses table[1].
            codes[index] = mapper.fromValue(value - (table[index % table.length] ^ key + index));
            index++;
        }

        prefs.edit().putString(new String(codes, 0, index), output).commit();
        // Success is reported only after both synchronous commits.
        listener.onSuccess(accountInfo);
    }

    @Override
    public void onFailure(HttpClientException error) {
        listener.onError(new HttpErrorException(error));
    }

}
