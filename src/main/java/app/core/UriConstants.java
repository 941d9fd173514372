/*
 * Holds one Uri, built once when the class loads from a scheme, an authority and one path segment,
 * each produced at run time from seed-derived keys.
 */
package app.core;

import android.net.Uri;

public final class UriConstants {

    public static final Uri BASE_URI;

    static {
        Uri.Builder builder = new Uri.Builder();
        short key = (short) (KeySource.key() ^ 0xffffeaa8);
        short step = (short) (KeySource.key() ^ 0xffffe045);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int next = codePointIterator.next();
            CharCodec of = CharCodec.of(next);
            iArr[i] = of.encode((i * step ^ key) + of.offset(next));
            i++;
        }
        // Uri.Builder encodes the path segment as it appends it, and build returns an immutable
        // Uri, so BASE_URI can be shared without copying.
        BASE_URI = builder.scheme(new String(iArr, 0, i))
                .authority(ReflectionUtil.decryptWithKey("",
                        (short) (KeyState.getKey() ^ 0xffffdfbd)))
                .appendPath(StringDecoder.decode("", (short) (KeySource.key() ^ 0xfffffe32), (short) (KeySource.key() ^ 0xffff88eb)))
                .build();
    }

}
