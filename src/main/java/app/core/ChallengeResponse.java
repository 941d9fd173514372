/*
 * Holds the three string parts of a challenge response and ties each field to a snake_case JSON
 * key with Gson's SerializedName, so the repackaged Gson can write or fill the object by those
 * keys. The constructor sets the final fields once. toString joins, for each field in declaration
 * order, a generated label, the field value and a closing quote, then ends with a brace.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class ChallengeResponse {
    @SerializedName("beacon_challenge_response")
    public final String beaconChallengeResponse;
    @SerializedName("new_beacon_challenge_response")
    public final String newBeaconChallengeResponse;
    @SerializedName("new_key_encrypted")
    public final String newKeyEncrypted;

    public ChallengeResponse(String str, String str2, String str3) {
        this.beaconChallengeResponse = str;
        this.newBeaconChallengeResponse = str2;
        this.newKeyEncrypted = str3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // key and step come from the shared seed; each output code point is the input value plus a
        // table entry XORed with a sum built from key and the position times step.
        short key = (short) (KeySeed.getSeed() ^ 0xffffb009);
        short step = (short) (KeySeed.getSeed() ^ 0xffff9e02);
        // decode the obfuscated labels one code point at a time
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // The modulo wraps the table index, so positions past the table's length reuse it from
            // the start.
            short[] table = DecodeTable.table;
            iArr[i] = codec.fromValue((table[i % table.length] ^ key + key + i * step) + value);
            i++;
        }
        // A null field is appended as the text null rather than failing, because
        // StringBuilder.append accepts a null String.
        StringBuilder builder1 = builder.append(new String(iArr, 0, i)).append(this.beaconChallengeResponse).append('\'');
        // The second label uses another seed source and adds position times step2, XORed with
        // key2, to each input value.
        short key2 = (short) (SeedState.getSeed() ^ 0xffffd59d);
        short step2 = (short) (SeedState.getSeed() ^ 0xffffc5d6);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int codePoint = codePointIterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr2[i2] = codec.fromValue((i2 * step2 ^ key2) + codec.toValue(codePoint));
            i2++;
        }
        return builder1.append(new String(iArr2, 0, i2)).append(this.newBeaconChallengeResponse).append('\'')
                .append(TextCipher.decode("", (short) (SeedHolder.getSeed() ^ 0x33ac))).append(this.newKeyEncrypted).append('\'')
                .append('}').toString();
    }
}
