/*
 * Wraps a token store created for a preference key. During init it sets one decoded name/value
 * property on the scan listener, then hands the listener on to that store.
 */
package app.core;

import android.content.SharedPreferences;

public class PreferenceBinding implements EventListener4 {
    public EventListener4 delegate;
    public final String key;
    public final SharedPreferences preferences;
    public final ProximityClient client;

    public PreferenceBinding(ProximityClient client, String key, SharedPreferences prefs) {
        this.client = client;
        this.key = key;
        this.preferences = prefs;
        // The delegate is built from the same key and preferences kept in the fields.
        this.delegate = BeaconClient.createTokenStore(key, prefs);
    }

    @Override
    public void init(ScanEventListener listener) {
        // The property name is decoded by KeyedDecoder with a key from
        // SecureRandomSource2.getFallbackInt().
        String name = KeyedDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6b5c));
        short base = (short) (KeySource.key() ^ 0xfffffe71);
        short offset = (short) (KeySource.key() ^ 0xffffa1eb);
        // decode the obfuscated value
        int[] codePoints = new int["".length()];
        CharIterator charIterator = new CharIterator("");
        int i = 0;
        while (charIterator.hasNext()) {
            int codePoint = charIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point drops by base plus its index and then by offset; both keys come from
            // KeySource.key().
            codePoints[i] = codec.encode(codec.decode(codePoint) - (base + i) - offset);
            i++;
        }
        listener.setProperty(name, new String(codePoints, 0, i));
        // The property is set before delegating, so the delegate can already see it during its own
        // init.
        this.delegate.init(listener);
    }
}
