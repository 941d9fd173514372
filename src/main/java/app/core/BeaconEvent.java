/*
 * Holds one beacon event as public fields that Gson maps to snake_case JSON keys through
 * @SerializedName, so those annotation names, not the Java field names, are what appear in JSON.
 * toString builds a one-line description by turning each label literal into text at runtime,
 * passing every code point through a CharCodec with seed-derived shorts, and appending the field
 * values between the labels. The GPS location is reported only as present or absent, never by
 * value.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class BeaconEvent {
    /**
     * JSON key for the device identifier; renaming the Java field keeps the wire name unchanged.
     */
    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("event")
    public BeaconEventType event;

    @SerializedName("region")
    public String region;

    @SerializedName("foreground")
    public boolean foreground;

    @SerializedName("timestamp")
    public long timestamp;

    /**
     * Nested point object; toString reports only whether it is null.
     */
    @SerializedName("gps_location")
    public GeoPoint2 gpsLocation;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The two shorts are the XOR key and the per-index step for the first label's code-point
        // transform.
        short sh = (short) (KeyProviderB.seed() ^ 0xfffff9af);
        short step = (short) (KeyProviderB.seed() ^ 0xffffa8ba);
        int[] iArr = new int["".length()];
        CodePointIterator t = new CodePointIterator("");
        int i = 0;
        while (t.hasNextCodePoint()) {
            int pos = t.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(pos);
            // Each output code point is the input value plus the index times the step XORed with
            // the key, mapped back through the same codec.
            iArr[i] = codec.fromValue((i * step ^ sh) + codec.toValue(pos));
            i++;
        }
        // Other labels come from decode helpers taking seed-derived shorts; the region value is
        // followed by a closing quote character.
        StringBuilder append = builder.append(new String(iArr, 0, i)).append(this.event).append(ReflectionUtil.decode("", (short) (RandomState.seed() ^ 6721))).append(this.region).append('\'');
        short key = (short) (KeySource.seed() ^ 0xffffaa26);
        short key2 = (short) (KeySource.seed() ^ 0xffffde43);
        int[] iArr2 = new int["".length()];
        CodePointIterator t2 = new CodePointIterator("");
        int i2 = 0;
        while (t2.hasNextCodePoint()) {
            int pos2 = t2.nextCodePoint();
            CharCodec codec2 = CharCodec.forCodePoint(pos2);
            // This transform subtracts the key plus the index, then the second key, from each code
            // point value.
            iArr2[i2] = codec2.fromValue((codec2.toValue(pos2) - (key + i2)) - key2);
            i2++;
        }
        StringBuilder append2 = append.append(new String(iArr2, 0, i2)).append(this.foreground);
        short sh2 = (short) (KeyProviderB.seed() ^ 0xffff9114);
        int[] iArr3 = new int["".length()];
        CodePointIterator t3 = new CodePointIterator("");
        int i3 = 0;
        while (t3.hasNextCodePoint()) {
            int pos3 = t3.nextCodePoint();
            CharCodec codec3 = CharCodec.forCodePoint(pos3);
            // Here one short is applied three times plus the index, so the shift grows by one per
            // position.
            iArr3[i3] = codec3.fromValue(codec3.toValue(pos3) - (sh2 + sh2 + sh2 + i3));
            i3++;
        }
        // The device id is quoted, the timestamp is appended as a raw long, and the text ends with
        // a closing brace.
        StringBuilder append3 = append2.append(new String(iArr3, 0, i3)).append(this.deviceId).append('\'').append(CryptoUtil2.decode("", (short) (SecureRandomSource.seed() ^ 31145))).append(this.timestamp).append(CipherReflectionUtil.decode("", (short) (SecureRandomSource.seed() ^ 1084), (short) (SecureRandomSource.seed() ^ 10637))).append(this.gpsLocation != null).append('}');
        return append3.toString();
    }
}
