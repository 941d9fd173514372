/*
 * Receives result codes through a remote messenger and routes them to a BundleCallbacks listener,
 * together with the key and extras given at construction. Code -1 goes to onDestroyed, 0 to
 * onCreated and 1 to onUpdated. Any other code is logged as a warning carrying the code, the
 * extras and the result bundle. The result bundle is sanitized before any of this happens.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class ResultCallback13 extends RemoteMessenger {
    /**
     * Passed unchanged to every listener callback and included in the warning for unknown codes.
     */
    public final Bundle extras;
    public final String key;
    public final BundleCallbacks listener;

    public ResultCallback13(String str, Bundle bundle, BundleCallbacks bundleCallbacks, Handler handler) {
        super(handler);
        this.key = str;
        this.extras = bundle;
        this.listener = bundleCallbacks;
    }

    @Override
    public void handleMessage(int i, Bundle bundle) {
        // With no listener every message is dropped, so unknown codes then go unlogged too.
        if (this.listener == null) {
            return;
        }
        // Sanitizing before branching means the callbacks and the warning both see the sanitized
        // bundle.
        BundleSanitizer.sanitize(bundle);
        if (i == -1) {
            this.listener.onDestroyed(this.key, this.extras, bundle);
        } else if (i == 0) {
            this.listener.onCreated(this.key, this.extras, bundle);
        } else if (i != 1) {
            // The message is built from a decoded prefix, the code, a decoded separator, the
            // extras, another separator, the bundle, and a decoded suffix.
            StringBuilder builder = new StringBuilder();
            short key = (short) (KeyProviderI.getSeed() ^ 0xfffff2cf);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
                index++;
            }
            StringBuilder append = builder.append(new String(codes, 0, index)).append(i)
                    .append(CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 0xec1))).append(this.extras)
                    .append(ChunkedInputFilter2.extLimit2("", (short) (KeyProviderI.getSeed() ^ 0xfffff380),
                            (short) (KeyProviderI.getSeed() ^ 0xffffa35c))).append(bundle);
            short key1 = (short) (RandomState.getSeed() ^ 0x2767);
            short key2 = (short) (RandomState.getSeed() ^ 0x5b3c);
            int[] codes1 = new int["".length()];
            CodePointIterator iterator1 = new CodePointIterator("");
            int index1 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes1[index1] = codec.encode(key1 + index1 + codec.decode(codePoint) + key2);
                index1++;
            }
            String sb = append.append(new String(codes1, 0, index1)).toString();
            // The log tag is decoded as well. This branch never calls the listener.
            Log.w(TextDecoder.decodeReversed("", (short) (SeedProvider.getSeed() ^ 0x24a2)), sb);
        } else {
            this.listener.onUpdated(this.key, this.extras, bundle);
        }
    }
}
