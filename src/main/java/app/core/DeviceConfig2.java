/*
 * Beacon settings record that Gson can fill from JSON and that Android can pass between components
 * as a Parcelable. The fourteen nullable fields are set once, either by the value constructor or
 * by the Parcel constructor. The Parcel constructor must read in exactly the order writeToParcel
 * writes. Enum fields travel as their ordinal, or -1 for null, and boxed values go through
 * writeValue so that a null survives. equals and hashCode cover all fourteen fields, and toBuilder
 * copies them into a DeviceConfigBuilder2 so an edited copy can be made.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class DeviceConfig2 implements Parcelable {

    /**
     * Each SerializedName value is the JSON key Gson uses, so renaming a Java field leaves the
     * wire format unchanged; from basic_power_mode onward the keys are snake_case while the field
     * names are camelCase.
     */
    @SerializedName("battery") public final Integer battery;
    @SerializedName("hardware") public final String hardware;
    @SerializedName("firmware") public final String firmware;
    @SerializedName("range") public final DeviceMode range;
    @SerializedName("advertisingInterval") public final Integer advertisingInterval;
    @SerializedName("basic_power_mode") public final Boolean basicPowerMode;
    @SerializedName("smart_power_mode") public final Boolean smartPowerMode;
    @SerializedName("conditional_broadcasting") public final ConditionalMode conditionalBroadcasting;
    @SerializedName("broadcasting_scheme") public final BeaconType broadcastingScheme;
    @SerializedName("firmware_newest") public final Boolean firmwareNewest;
    @SerializedName("eddystone_namespace_id") public final String eddystoneNamespaceId;
    @SerializedName("eddystone_instance_id") public final String eddystoneInstanceId;
    @SerializedName("eddystone_url") public final String eddystoneUrl;
    @SerializedName("security") public final Boolean security;

    /**
     * Stores each argument as given, with no checks, so any of the fourteen fields may be null.
     */
    public DeviceConfig2(Integer battery, String hardware, String firmware, DeviceMode range, Integer advertisingInterval, Boolean basicPowerMode, Boolean smartPowerMode, ConditionalMode conditionalBroadcasting, BeaconType broadcastingScheme, Boolean firmwareNewest, String eddystoneNamespaceId, String eddystoneInstanceId, String eddystoneUrl, Boolean security) {
        this.battery = battery;
        this.hardware = hardware;
        this.firmware = firmware;
        this.range = range;
        this.advertisingInterval = advertisingInterval;
        this.basicPowerMode = basicPowerMode;
        this.smartPowerMode = smartPowerMode;
        this.conditionalBroadcasting = conditionalBroadcasting;
        this.broadcastingScheme = broadcastingScheme;
        this.firmwareNewest = firmwareNewest;
        this.eddystoneNamespaceId = eddystoneNamespaceId;
        this.eddystoneInstanceId = eddystoneInstanceId;
        this.eddystoneUrl = eddystoneUrl;
        this.security = security;
    }

    /**
     * Builds the description as a label followed by a value for every field, ending with a closing
     * brace; the labels are produced at run time from keys.
     */
    @Override public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode("", (short) (KeyProviderB.nextValue() ^ 0xffffbd81)))
                .append(battery);

        // Each label loop walks the code points of its source and rebuilds them with GlyphMapper,
        // shifting every value by key material and its position. Because + binds tighter than ^,
        // the shift here is the table entry XOR (key + count). The table index wraps: with a
        // five-entry table, position 7 uses entry 2.
        short key = (short) (KeyProviderI.nextValue() ^ 0xffff8801);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = XorTable.values;
            chars[count] = mapper.fromValue(value - (table[count % table.length] ^ key + count));
            count++;
        }
        // The String is bounded by count, not by the array length, so only filled slots are used;
        // hardware is followed by a quote character.
        builder.append(new String(chars, 0, count)).append(hardware).append('\'');

        // Two keys come from the same source, each XORed with its own constant. Each value becomes
        // value minus (key2a + position) plus key2b.
        short key2a = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1143);
        short key2b = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7cff);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            chars2[count2] = mapper.fromValue(mapper.toValue(codePoint) - (key2a + count2) + key2b);
            count2++;
        }
        builder.append(new String(chars2, 0, count2)).append(firmware).append('\'');

        // Adds key3a, key3b and the position to each code point value.
        short key3a = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1f3d);
        short key3b = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1811);
        int[] chars3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            chars3[count3] = mapper.fromValue(key3a + count3 + mapper.toValue(codePoint) + key3b);
            count3++;
        }
        builder.append(new String(chars3, 0, count3)).append(range);

        // Precedence groups the right side first, so the shift is the table entry XOR (2 × key4 +
        // position), and this is added to the value.
        short key4 = (short) (KeyProviderB.nextValue() ^ 0xfffff27c);
        int[] chars4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = XorTable.values;
            chars4[count4] = mapper.fromValue((table[count4 % table.length] ^ key4 + key4 + count4) + value);
            count4++;
        }
        // The next three labels come from decoder helpers rather than inline loops; decodeWithKeys
        // takes two keys, both derived from RandomState seeds.
        builder.append(new String(chars4, 0, count4)).append(advertisingInterval)
                .append(LabelDecoder.decode("", (short) (RandomState.getSeed() ^ 0x17f2))).append(basicPowerMode)
                .append(TextDecoder.decode("", (short) (SeedState.getSeed() ^ 0xffff9e8c)))
                .append(smartPowerMode)
                .append(LabelDecoder.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0x3349),
                        (short) (RandomState.getSeed() ^ 0x39de))).append(conditionalBroadcasting);

        // Subtracts twice the key plus the position from each value; for example, position 3 is
        // reduced by 2 × key5 + 3.
        short key5 = (short) (RandomSource.nextInt2() ^ 0x52cd);
        int[] chars5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int count5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            chars5[count5] = mapper.fromValue(mapper.toValue(codePoint) - (key5 + key5 + count5));
            count5++;
        }
        builder.append(new String(chars5, 0, count5)).append(broadcastingScheme);

        // Here * binds before ^, so each value is reduced by (position × key6b) XOR key6a; at
        // position 0 the shift is key6a alone.
        short key6a = (short) (RandomState.getSeed() ^ 0x5d05);
        short key6b = (short) (RandomState.getSeed() ^ 0x1611);
        int[] chars6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int count6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            chars6[count6] = mapper.fromValue(mapper.toValue(codePoint) - (count6 * key6b ^ key6a));
            count6++;
        }
        // The namespace ID, like the instance ID and URL after it, is closed with a quote
        // character.
        builder.append(new String(chars6, 0, count6)).append(firmwareNewest)
                .append(MessageDecoder.decode("", (short) (KeyProviderB.nextValue() ^ 0xffffc340)))
                .append(eddystoneNamespaceId).append('\'');

        // The shift is the table entry XOR (position × key7b + key7a), and it is subtracted from
        // the value.
        short key7a = (short) (SecureRandomSource2.getFallbackInt() ^ 0x580d);
        short key7b = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3c06);
        int[] chars7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int count7 = 0;
        while (reader7.hasNext()) {
            int codePoint = reader7.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = XorTable.values;
            chars7[count7] = mapper.fromValue(value - (table[count7 % table.length] ^ count7 * key7b + key7a));
            count7++;
        }
        builder.append(new String(chars7, 0, count7)).append(eddystoneInstanceId).append('\'')
                .append(StringDecoder.unmask("", (short) (SeedSource.current() ^ 0xb0d)))
                .append(eddystoneUrl).append('\'');

        // The parentheses make the key be XORed with the position before the value is added; at
        // position 0 the shift is key8 itself.
        short key8 = (short) (RandomSource.nextInt2() ^ 0x1478);
        int[] chars8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int count8 = 0;
        while (reader8.hasNext()) {
            int codePoint = reader8.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            chars8[count8] = mapper.fromValue((key8 ^ count8) + mapper.toValue(codePoint));
            count8++;
        }
        // The security value gets a closing quote, then the whole text gets a closing brace.
        return builder.append(new String(chars8, 0, count8)).append(security).append('\'').append('}').toString();
    }

    @Override public boolean equals(Object o) {
        // Identity is checked first. The getClass comparison means a subclass instance never
        // equals a DeviceConfig2, which keeps equals symmetric.
        if (this == o) return true; if (o == null || getClass() != o.getClass()) return false;
        DeviceConfig2 other = (DeviceConfig2) o;
        // Boxed and String fields use null-safe equals. The three enum fields compare by
        // reference, which is exact because each enum constant is a single instance.
        return (battery == null ? other.battery == null : battery.equals(other.battery)) && (hardware == null ? other.hardware == null : hardware.equals(other.hardware)) && (firmware == null ? other.firmware == null : firmware.equals(other.firmware)) && (range == other.range) && (advertisingInterval == null ? other.advertisingInterval == null : advertisingInterval.equals(other.advertisingInterval)) && (basicPowerMode == null ? other.basicPowerMode == null : basicPowerMode.equals(other.basicPowerMode)) && (smartPowerMode == null ? other.smartPowerMode == null : smartPowerMode.equals(other.smartPowerMode)) && (conditionalBroadcasting == other.conditionalBroadcasting) && (broadcastingScheme == other.broadcastingScheme) && (firmwareNewest == null ? other.firmwareNewest == null : firmwareNewest.equals(other.firmwareNewest)) && (eddystoneNamespaceId == null ? other.eddystoneNamespaceId == null : eddystoneNamespaceId.equals(other.eddystoneNamespaceId)) && (eddystoneInstanceId == null ? other.eddystoneInstanceId == null : eddystoneInstanceId.equals(other.eddystoneInstanceId)) && (eddystoneUrl == null ? other.eddystoneUrl == null : eddystoneUrl.equals(other.eddystoneUrl)) && (security == null ? other.security == null : security.equals(other.security));
    }

    @Override public int hashCode() {
        // Folds the same fields that equals compares, in declaration order, with a multiplier of
        // 31 and null counted as 0, so equal objects get equal hashes.
        int result = battery != null ? battery.hashCode() : 0;
        result = 31 * result + (hardware != null ? hardware.hashCode() : 0);
        result = 31 * result + (firmware != null ? firmware.hashCode() : 0);
        result = 31 * result + (range != null ? range.hashCode() : 0);
        result = 31 * result + (advertisingInterval != null ? advertisingInterval.hashCode() : 0);
        result = 31 * result + (basicPowerMode != null ? basicPowerMode.hashCode() : 0);
        result = 31 * result + (smartPowerMode != null ? smartPowerMode.hashCode() : 0);
        result = 31 * result + (conditionalBroadcasting != null ? conditionalBroadcasting.hashCode() : 0);
        result = 31 * result + (broadcastingScheme != null ? broadcastingScheme.hashCode() : 0);
        result = 31 * result + (firmwareNewest != null ? firmwareNewest.hashCode() : 0);
        result = 31 * result + (eddystoneNamespaceId != null ? eddystoneNamespaceId.hashCode() : 0);
        result = 31 * result + (eddystoneInstanceId != null ? eddystoneInstanceId.hashCode() : 0);
        result = 31 * result + (eddystoneUrl != null ? eddystoneUrl.hashCode() : 0);
        result = 31 * result + (security != null ? security.hashCode() : 0);
        return result;
    }

    /**
     * Starts a fresh builder and copies all fourteen fields into it, so setters called on the
     * builder leave this instance untouched.
     */
    public DeviceConfigBuilder2 toBuilder() {
        return new DeviceConfigBuilder2().setBattery(battery).setHardware(hardware).setFirmware(firmware).setRange(range).setAdvertisingInterval(advertisingInterval).setBasicPowerMode(basicPowerMode).setSmartPowerMode(smartPowerMode).setConditionalBroadcasting(conditionalBroadcasting).setBroadcastingScheme(broadcastingScheme).setFirmwareNewest(firmwareNewest).setEddystoneNamespaceId(eddystoneNamespaceId).setEddystoneInstanceId(eddystoneInstanceId).setEddystoneUrl(eddystoneUrl).setSecurity(security);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor, so adding or moving a
     * field means changing both in step.
     */
    @Override public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(battery);
        dest.writeString(hardware);
        dest.writeString(firmware);
        // The ordinal ties the parcel to the enum's declaration order, and -1 marks null for the
        // reader.
        dest.writeInt(range == null ? -1 : range.ordinal());
        // Unlike writeInt, writeValue records the type and accepts null, so a missing interval
        // reads back as null.
        dest.writeValue(advertisingInterval);
        dest.writeValue(basicPowerMode);
        dest.writeValue(smartPowerMode);
        dest.writeInt(conditionalBroadcasting == null ? -1 : conditionalBroadcasting.ordinal());
        dest.writeInt(broadcastingScheme == null ? -1 : broadcastingScheme.ordinal());
        dest.writeValue(firmwareNewest);
        dest.writeString(eddystoneNamespaceId);
        dest.writeString(eddystoneInstanceId);
        dest.writeString(eddystoneUrl);
        dest.writeValue(security);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any mismatch would shift every later
     * read onto the wrong value.
     */
    public DeviceConfig2(android.os.Parcel in) {
        // The boxed values are platform types, so the Integer and Boolean class loaders can
        // resolve them.
        battery = (Integer) in.readValue(Integer.class.getClassLoader());
        hardware = in.readString();
        firmware = in.readString();
        int tmp_range = in.readInt();
        // Any value other than -1 is used as an index into values(), so it must be an ordinal that
        // writeToParcel wrote.
        range = tmp_range == -1 ? null : DeviceMode.values()[tmp_range];
        advertisingInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        basicPowerMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        smartPowerMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int tmp_conditionalBroadcasting = in.readInt();
        conditionalBroadcasting = tmp_conditionalBroadcasting == -1 ? null : ConditionalMode.values()[tmp_conditionalBroadcasting];
        int tmp_broadcastingScheme = in.readInt();
        broadcastingScheme = tmp_broadcastingScheme == -1 ? null : BeaconType.values()[tmp_broadcastingScheme];
        firmwareNewest = (Boolean) in.readValue(Boolean.class.getClassLoader());
        eddystoneNamespaceId = in.readString();
        eddystoneInstanceId = in.readString();
        eddystoneUrl = in.readString();
        security = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this field by name when it rebuilds the object from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<DeviceConfig2> CREATOR = new DeviceConfigCreator();
}
