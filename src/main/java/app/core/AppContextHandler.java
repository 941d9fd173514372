/*
 * Implements a callback sink whose two dispatch methods do no work and only reject. Each builds a
 * message string and reports it as a GeneralException to the supplied emitter or progress
 * listener. The message comes from walking a literal's code points and shifting each by an offset
 * derived from a key and the character's position.
 */
package app.core;

import android.content.Context;

public class AppContextHandler implements CallbackSink {
    public Context context;

    public AppContextHandler(Context context) {
        this.context = context;
    }

    @Override
    public void dispatchResponse(BinaryId binaryId, FirmwareInfo firmware, Emitter emitter) {
        // Position i is lowered by twice the seed plus i, applied to each code point's codec
        // value; the seed mixes SaltSource.key() with a constant.
        short seed = (short) (SaltSource.key() ^ 0x4233);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + i));
            i++;
        }
        String message = new String(codePoints, 0, i);
        emitter.onError(new GeneralException(message));
    }

    @Override
    public void dispatchRequest(BleConnection bleConnection, FirmwareInfo firmware, ProgressListener2 listener) {
        // Two values from the same key drive the shift: position i is lowered by (i * step) XOR
        // seed, since multiplication binds tighter than XOR.
        short seed = (short) (KeyProviderB.key() ^ 0xffffa570);
        short step = (short) (KeyProviderB.key() ^ 0xffffa51f);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (i * step ^ seed));
            i++;
        }
        String message = new String(codePoints, 0, i);
        // The error is handed to the listener rather than thrown, so callers learn of the
        // rejection only through the callback.
        listener.onError(new GeneralException(message));
    }
}
