/*
 * Decides whether a named entry is newer than a fixed reference entry. It reads the local version
 * for the given name through ProviderClient, rebuilds the reference name in a code-point loop, and
 * fetches its version. The result is true only when the local version is strictly greater; equal
 * versions give false.
 */
package app.core;

import android.content.Context;

public final class PermissionChecker {
    public static boolean hasPermission(Context context, String name) {
        int localVersion = ProviderClient.readLocalVersion(context, name);
        short seed = (short)(SecureRandomSource.getSeedInt() ^ 0x1f80);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[index] = codec.toChar(codec.rawValue(codePoint) - (seed + seed + index));
            index++;
        }
        boolean result;
        if (localVersion > ProviderClient.getVersion(context, new String(chars, 0, index))) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
