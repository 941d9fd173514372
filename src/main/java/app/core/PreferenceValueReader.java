/*
 * Reads a preference stored as Base64 text and deserializes it with a given serializer. The most
 * recent text and its decoded object are cached under a lock. Decoding or deserialization failures
 * and non-string stored values are logged, and the result is null.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;

public final class PreferenceValueReader extends OptionalValue {
    /**
     * Guards cachedKey and cachedValue together, so a reader never sees a key paired with another
     * key's value.
     */
    public final Object lock = new Object();
    public final ValueFunction serializer;
    public Object cachedValue;
    public String cachedKey;

    public PreferenceValueReader(LinkSpec listOf, String key, Object defaultValue, ValueFunction serializer) {
        super(listOf, key, defaultValue, null);
        this.serializer = serializer;
    }

    @Override
    public final Object readValue(String encodedValue) {
        try {
            synchronized (lock) {
                // Deserialize again only when the encoded value differs from the cached one.
                if (!encodedValue.equals(cachedKey)) {
                    // Flag 3 combines Base64.NO_PADDING and NO_WRAP. Malformed Base64 throws
                    // IllegalArgumentException, which the catch below handles.
                    Object deserializedValue = serializer.deserialize(Base64.decode(encodedValue, 3));
                    // The cache is updated only after deserialization succeeds, so a failing input
                    // leaves the previous pair in place and is retried on every call.
                    cachedKey = encodedValue;
                    cachedValue = deserializedValue;
                }
                return cachedValue;
            }
        } catch (IOException | IllegalArgumentException exception) {
            // The loop builds the log tag. The message names the preference key and the offending
            // encoded text.
            short tagSeed = (short) (KeySeed.get() ^ 0xffffeb4b);
            int[] tagChars = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagCount = 0;
            while (tagReader.hasNext()) {
                int code = tagReader.next();
                GlyphCodec codec = GlyphCodec.forCode(code);
                tagChars[tagCount] = codec.fromValue(codec.toValue(code) - (tagSeed + tagSeed + tagCount));
                tagCount++;
            }
            String tag = new String(tagChars, 0, tagCount);
            Log.e(tag, TextDecoder.decodePair("", (short) (MaskSeed.get() ^ 0xffff834b),
                    (short) (MaskSeed.get() ^ 0xffffedaa)) + key
                    + ShiftDecoder.decode("", (short) (KeySeed.get() ^ 0xffff8184)) + encodedValue);
        }
        return null;
    }

    @Override
    public final Object readPreferences(SharedPreferences preferences) {
        try {
            // A missing key is read as the empty string rather than null.
            return readValue(preferences.getString(key, ""));
        } catch (ClassCastException exception) {
            short messageSeed = (short) (ShiftSeed.get() ^ 0x777);
            int[] messageChars = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageCount = 0;
            while (messageReader.hasNext()) {
                int code = messageReader.next();
                GlyphCodec codec = GlyphCodec.forCode(code);
                messageChars[messageCount] = codec.fromValue(messageSeed + messageSeed + messageSeed + messageCount + codec.toValue(code));
                messageCount++;
            }
            String message = new String(messageChars, 0, messageCount);
            Log.e(OffsetDecoder.decodePair("", (short) (MaskSeed.get() ^ 0xffffe592), (short) (MaskSeed.get() ^ 0xffffe913)), message + key, exception);
        }
        return null;
    }
}
