/*
 * Models a beacon record that maps to JSON through the Gson SerializedName keys and can also be
 * passed between Android components as a Parcelable. equals and hashCode both cover the same
 * eleven fields, so two records with equal data act as the same key in maps and sets.
 * writeToParcel and the Parcel constructor must stay in step: both handle the fields in one fixed
 * order, write enums as ordinals with -1 for null, and write boxed values with type tags. toString
 * lists every field in a brace-closed text.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class BeaconDevice implements Parcelable {
    /**
     * Android finds this static field by its exact name when it rebuilds a BeaconDevice from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<BeaconDevice> CREATOR = new BeaconDeviceCreator();
    @SerializedName("type")
    public BeaconType type;
    @SerializedName("batteryLevel")
    public BatteryLevel batteryLevel;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("name")
    public String name;
    @SerializedName("major")
    public Integer major;
    @SerializedName("minor")
    public Integer minor;
    @SerializedName("uuid")
    public UUID uuid;
    @SerializedName("broken_motion")
    public Boolean brokenMotion;
    @SerializedName("broken_temperature")
    public Boolean brokenTemperature;
    @SerializedName("settings")
    public DeviceSettings settings;
    @SerializedName("color")
    public Flavor color;

    /**
     * Leaves every field null so that callers, or a JSON mapper using the SerializedName keys, can
     * fill the fields afterwards.
     */
    public BeaconDevice() {
    }

    /**
     * Sets only the four identifying fields. Battery level, major, minor, uuid, the two broken
     * flags and settings stay null until assigned.
     */
    public BeaconDevice(String identifier, String name, Flavor color, BeaconType type) {
        this.identifier = identifier;
        this.name = name;
        this.color = color;
        this.type = type;
    }

    /**
     * Nullable object fields match only when both sides are null or equals holds. Enum fields are
     * compared by reference because each enum constant exists once. The checks stop at the first
     * differing field.
     */
    public boolean equals(Object o) {
        // Starts true, so when settings is null on both sides the result stays equal after every
        // other field has matched.
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BeaconDevice that = (BeaconDevice) o;

        if (this.identifier != null ? !this.identifier.equals(that.identifier) : that.identifier != null) {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        if (this.color != that.color) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        if (this.batteryLevel != that.batteryLevel) {
            return false;
        }
        if (this.major != null ? !this.major.equals(that.major) : that.major != null) {
            return false;
        }
        if (this.minor != null ? !this.minor.equals(that.minor) : that.minor != null) {
            return false;
        }
        if (this.uuid != null ? !this.uuid.equals(that.uuid) : that.uuid != null) {
            return false;
        }
        if (this.brokenMotion != null ? !this.brokenMotion.equals(that.brokenMotion) : that.brokenMotion != null) {
            return false;
        }
        if (this.brokenTemperature != null ? !this.brokenTemperature.equals(that.brokenTemperature) : that.brokenTemperature != null) {
            return false;
        }
        if (this.settings != null) {
            z = this.settings.equals(that.settings);
        } else if (that.settings != null) {
            z = false;
        }
        return z;
    }

    /**
     * Folds each field's hash into a running total by multiplying by 31 and adding, using 0 for
     * null. The order is identifier, name, color, type, batteryLevel, minor, major, uuid,
     * brokenMotion, brokenTemperature, settings. For example, with only identifier "a" set (hash
     * 97), the result is 97 times 31 to the tenth power, wrapped to int. It uses exactly the
     * fields equals compares, so equal objects always hash alike.
     */
    public int hashCode() {
        return ((((((((((((((((((((this.identifier != null ? this.identifier.hashCode() : 0) * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31) + (this.color != null ? this.color.hashCode() : 0)) * 31) + (this.type != null ? this.type.hashCode() : 0)) * 31) + (this.batteryLevel != null ? this.batteryLevel.hashCode() : 0)) * 31) + (this.minor != null ? this.minor.hashCode() : 0)) * 31) + (this.major != null ? this.major.hashCode() : 0)) * 31) + (this.uuid != null ? this.uuid.hashCode() : 0)) * 31) + (this.brokenMotion != null ? this.brokenMotion.hashCode() : 0)) * 31) + (this.brokenTemperature != null ? this.brokenTemperature.hashCode() : 0)) * 31) + (this.settings != null ? this.settings.hashCode() : 0);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: two strings, then the three enum ordinals, then five boxed
     * values, then the nested settings Parcelable. Inserting or reordering a write without the
     * same change in the Parcel constructor shifts every later read onto the wrong data.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.name);
        // Ordinals start at 0, so -1 can stand for null. An ordinal depends on the constant's
        // position in its enum, so reordering enum constants changes what a written number means.
        dest.writeInt(this.color == null ? -1 : this.color.ordinal());
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.batteryLevel == null ? -1 : this.batteryLevel.ordinal());
        // writeValue records a type tag before the value, and it writes a null tag for null, so
        // boxed fields that are null survive the round trip.
        dest.writeValue(this.major);
        dest.writeValue(this.minor);
        dest.writeValue(this.uuid);
        dest.writeValue(this.brokenMotion);
        dest.writeValue(this.brokenTemperature);
        dest.writeParcelable(this.settings, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. An ordinal outside the
     * enum's range throws ArrayIndexOutOfBoundsException; for example, reading 3 for an enum with
     * three constants fails.
     */
    public BeaconDevice(Parcel in) {
        this.identifier = in.readString();
        this.name = in.readString();
        int tmpColor = in.readInt();
        this.color = tmpColor == -1 ? null : Flavor.values()[tmpColor];
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : BeaconType.values()[tmpType];
        int tmpBatteryLevel = in.readInt();
        this.batteryLevel = tmpBatteryLevel == -1 ? null : BatteryLevel.values()[tmpBatteryLevel];
        // readValue returns null where a null tag was written, so major, minor, uuid and the two
        // flags come back null when they were written as null.
        this.major = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uuid = (UUID) in.readValue(UUID.class.getClassLoader());
        this.brokenMotion = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.brokenTemperature = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The DeviceSettings class loader is passed so the nested Parcelable's own creator can be
        // found when settings is read.
        this.settings = in.readParcelable(DeviceSettings.class.getClassLoader());
    }

    /**
     * Appends each field after a label text that is produced at run time. The identifier and name
     * are wrapped in single quotes, and the text ends with a closing brace. The field order is
     * identifier, name, color, type, batteryLevel, minor, major, uuid, brokenMotion,
     * brokenTemperature, settings. StringBuilder.append prints "null" for any null field.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        short key1 = (short) (ShiftSource.value() ^ 0x5c8c);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int index1 = 0;
        // Each code point is moved within its GlyphMapper range by an amount built from the key
        // and the position, so the same input character gives different results at different
        // indexes.
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // The shift is key plus key plus index, subtracted from the offset, and it grows by
            // one with each position.
            codes1[index1] = mapper.fromOffset(mapper.toOffset(codePoint) - (key1 + key1 + index1));
            index1++;
        }
        builder.append(new String(codes1, 0, index1)).append(this.identifier).append('\'')
                .append(StringDecoder.decode("", (short) (KeyProviderI.next() ^ 0xffff8b27), (short) (KeyProviderI.next() ^ 0xffffb3fc)))
                .append(this.name).append('\'');

        short key2 = (short) (KeyProviderB.value() ^ 0xffffdd99);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes2[index2] = mapper.fromOffset(mapper.toOffset(codePoint) - (key2 ^ index2));
            index2++;
        }
        builder.append(new String(codes2, 0, index2)).append(this.color);

        short key3 = (short) (KeySource.key() ^ 0xffffe826);
        short step3 = (short) (KeySource.key() ^ 0xffffe42f);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int offset = mapper.toOffset(codePoint);
            short[] masks = KeyTable.MASKS;
            // The mask is taken at index modulo the table length, so the loop never reads past
            // KeyTable.MASKS however long the input is.
            codes3[index3] = mapper.fromOffset(offset - (masks[index3 % masks.length] ^ index3 * step3 + key3));
            index3++;
        }
        builder.append(new String(codes3, 0, index3)).append(this.type)
                .append(Utils2.decodeShifted("", (short) (MaskSource.value() ^ 0xffff9c90)))
                .append(this.batteryLevel);

        short key4 = (short) (RandomState.getSeed() ^ 0x7c0c);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int index4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // Unlike the loops above, this loop adds the key-derived shift to the offset instead
            // of subtracting it.
            codes4[index4] = mapper.fromOffset((key4 ^ index4) + mapper.toOffset(codePoint));
            index4++;
        }
        builder.append(new String(codes4, 0, index4)).append(this.minor);

        short key5 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6c4);
        short step5 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2143);
        int[] codes5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int index5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int offset = mapper.toOffset(codePoint);
            short[] masks = KeyTable.MASKS;
            codes5[index5] = mapper.fromOffset((masks[index5 % masks.length] ^ key5 + key5 + index5 * step5) + offset);
            index5++;
        }
        builder.append(new String(codes5, 0, index5)).append(this.major);

        short key6 = (short) (RandomState.getSeed() ^ 0x5e23);
        short step6 = (short) (RandomState.getSeed() ^ 0x7ab4);
        int[] codes6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int index6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes6[index6] = mapper.fromOffset((index6 * step6 ^ key6) + mapper.toOffset(codePoint));
            index6++;
        }
        builder.append(new String(codes6, 0, index6)).append(this.uuid);

        short key7 = (short) (KeySource.key() ^ 0xffffa855);
        int[] codes7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int index7 = 0;
        while (reader7.hasNext()) {
            int codePoint = reader7.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes7[index7] = mapper.fromOffset(key7 + key7 + index7 + mapper.toOffset(codePoint));
            index7++;
        }
        return builder.append(new String(codes7, 0, index7)).append(this.brokenMotion)
                .append(CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomSource.nextInt2() ^ 0x45e6), (short) (RandomSource.nextInt2() ^ 0x2548)))
                .append(this.brokenTemperature)
                .append(Utils2.decodeTriple("", (short) (KeySource.key() ^ 0xffffcd41)))
                .append(this.settings)
                .append('}').toString();
    }
}
