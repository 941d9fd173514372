package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives result codes through a ResultReceiver on the given Handler and turns each into a
 * Messenger2 call: 0 sends an int read from the bundle, 1 closes, 2 sends a label, and -1 sends a
 * message built from a prefix and a bundle int. Any other code is ignored.
 */
public class CallbackReceiver extends ResultReceiver {

    /**
     * Target of every forwarded result; it is public and not final, so it can be replaced after
     * construction.
     */
    public Messenger2 callback;

    public CallbackReceiver(Handler handler, Messenger2 callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        switch (resultCode) {
            case 0:
                Messenger2 messenger2 = this.callback;
                // The bundle key is not written as a literal; it is rebuilt one code point at a
                // time, each shifted by a seed-derived key plus its position.
                short key = (short) (SeedState.getSeed() ^ (-14939));
                int[] chars = new int["".length()];
                int i = 0;
                CodePointIterator iterator = new CodePointIterator("");
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.fromValue((key + i) + codec.toValue(codePoint));
                    i++;
                }
                // Bundle.getInt returns 0 when no entry exists under the key, so a missing value
                // is forwarded as code 0.
                messenger2.sendCode(resultData.getInt(new String(chars, 0, i)));
                return;
            case 1:
                this.callback.sendClose();
                return;
            case 2:
                this.callback.sendLabel();
                return;
            default:
                return;
            // This case comes after default in the source, but a switch matches by value, so -1
            // still reaches it.
            case -1:
                // The message is a decoded prefix followed by the int stored under a second
                // rebuilt key.
                StringBuilder builder = new StringBuilder().append(AppUtils.decodeStringOffset("", (short) (KeySource.key() ^ (-18459))));
                short key1 = (short) (RandomSource.nextInt2() ^ 15905);
                short key2 = (short) (RandomSource.nextInt2() ^ 5406);
                int[] chars2 = new int["".length()];
                int i2 = 0;
                CodePointIterator iterator2 = new CodePointIterator("");
                while (iterator2.hasNext()) {
                    int codePoint2 = iterator2.next();
                    CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
                    chars2[i2] = codec2.fromValue(((key1 + i2) + codec2.toValue(codePoint2)) - key2);
                    i2++;
                }
                this.callback.sendMessage(builder.append(resultData.getInt(new String(chars2, 0, i2))).toString());
                return;
        }
    }
}
