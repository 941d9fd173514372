/*
 * Holds an account's email and admin flag, read from JSON keys "email" and "is_admin" through
 * Gson's SerializedName annotations, and renders both as text in toString. The two labels around
 * the values are not stored; they are rebuilt on each toString call from code points and
 * seed-derived offsets.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class AccountInfo {

    @SerializedName("email")
    public final String email;
    @SerializedName("is_admin")
    public final boolean admin;

    public AccountInfo(String email, boolean admin) {
        this.email = email;
        this.admin = admin;
    }

    @Override
    public String toString() {
        // Each code point of the first label is shifted down by a KeyTable entry (chosen by
        // position modulo the table length) XOR'd with index times step plus offset; both offsets
        // come from seed values, so the same seeds always give the same label.
        short offset = (short) (SecureRandomSource.getSeedInt() ^ 0x12e9);
        short step = (short) (SecureRandomSource.getSeedInt() ^ 0x21e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.values;
            codes[index] = codec.fromValue(value - (keys[index % keys.length] ^ index * step + offset));
            index++;
        }
        String prefix = new String(codes, 0, index);
        // The second label uses a simpler shift: each code point is lowered by the offset plus its
        // index.
        short nextOffset = (short) (RandomState.getSeed() ^ 0x688d);
        int[] nextCodes = new int["".length()];
        CodePointIterator nextIterator = new CodePointIterator("");
        int nextIndex = 0;
        while (nextIterator.hasNext()) {
            int codePoint = nextIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            nextCodes[nextIndex] = codec.fromValue(codec.toValue(codePoint) - (nextOffset + nextIndex));
            nextIndex++;
        }
        // The result is the first label, the email, a single quote, the second label, the admin
        // flag and a closing brace.
        return prefix + email + '\'' + new String(nextCodes, 0, nextIndex) + admin + '}';
    }

}
