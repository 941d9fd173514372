/*
 * Holds a device's power, interval, version and broadcast settings, read from JSON through Gson
 * SerializedName keys and passed between Android components as a Parcelable. equals and hashCode
 * compare the same eight fields and treat null safely, so equal settings behave the same in hashed
 * collections. writeToParcel and the Parcel constructor must stay in step: they write and read the
 * same fields in the same order, and the enum travels as its ordinal, or -1 for null. toString
 * builds a one-line summary whose labels are decoded at runtime.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class DeviceSettings implements Parcelable {
    @SerializedName("power")
    public Integer power;

    @SerializedName("interval")
    public Integer interval;

    @SerializedName("hardware")
    public String hardware;

    @SerializedName("firmware")
    public String firmware;

    @SerializedName("motion_only_enabled")
    public Boolean motionOnlyEnabled;

    @SerializedName("protocol")
    public String protocol;

    @SerializedName("broadcasting_scheme")
    public BroadcastingScheme broadcastingScheme;

    @SerializedName("eddystone_url")
    public String eddystoneUrl;

    public DeviceSettings() {}

    /**
     * Sets motionOnlyEnabled to false rather than leaving it null, so an object built here is not
     * equal to one whose flag is null; the other six fields stay null.
     */
    public DeviceSettings(Integer power, Integer interval) {
        this.power = power;
        this.interval = interval;
        this.motionOnlyEnabled = false;
    }

    @Override
    public String toString() {
        // The labels between the values are stored encoded and decoded here at runtime.
        StringBuilder builder = new StringBuilder();
        // key and step are KeySource values XORed with fixed constants; each code point of the
        // literal below is shifted by key plus its index plus step through its CharCodec.
        short key = (short) (KeySource.get() ^ 0xffffe5aa);
        short step = (short) (KeySource.get() ^ 0xffffd9a5);
        // The array is sized by char count, which is never less than the code point count, so new
        // String(codes, 0, length) uses only the entries the loop filled.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) + step);
            length++;
        }
        // Each of power, interval and motionOnlyEnabled follows its own decoded label; a null
        // field prints as "null" because StringBuilder.append(Object) writes that for null.
        StringBuilder withFlags = builder.append(new String(codes, 0, length)).append(power)
                .append(ShiftDecoder.decode("", (short) (MaskSource.get() ^ 0xffffa35a))).append(interval)
                .append(MixDecoder.decode("", (short) (KeySource.get() ^ 0xffffd86d)))
                .append(motionOnlyEnabled);
        short firmwareKey = (short) (ShiftSource.get() ^ 0xffffbb44);
        int[] firmwareCodes = new int["".length()];
        CodePointReader firmwareReader = new CodePointReader("");
        int firmwareLength = 0;
        while (firmwareReader.hasNext()) {
            int codePoint = firmwareReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The firmware label adds firmwareKey three times plus the index, in int arithmetic on
            // the widened short.
            firmwareCodes[firmwareLength] = codec.fromValue(firmwareKey + firmwareKey + firmwareKey + firmwareLength + codec.toValue(codePoint));
            firmwareLength++;
        }
        StringBuilder withFirmware = withFlags.append(new String(firmwareCodes, 0, firmwareLength)).append(firmware).append('\'');
        short hardwareKey = (short) (OffsetSource.get() ^ 0x5f82);
        short hardwareStep = (short) (OffsetSource.get() ^ 0x6891);
        int[] hardwareCodes = new int["".length()];
        CodePointReader hardwareReader = new CodePointReader("");
        int hardwareLength = 0;
        while (hardwareReader.hasNext()) {
            int codePoint = hardwareReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Unlike the first label, hardwareStep is subtracted here instead of added.
            hardwareCodes[hardwareLength] = codec.fromValue(hardwareKey + hardwareLength + codec.toValue(codePoint) - hardwareStep);
            hardwareLength++;
        }
        // The hardware and protocol values are each closed with a quote character.
        StringBuilder withProtocol = withFirmware.append(new String(hardwareCodes, 0, hardwareLength)).append(hardware).append('\'')
                .append(StepDecoder.decode("", (short) (ShiftSource.get() ^ 0xfffff79b))).append(protocol).append('\'');
        short schemeKey = (short) (MaskSource.get() ^ 0xffff93bd);
        short schemeStep = (short) (MaskSource.get() ^ 0xfffff2dd);
        int[] schemeCodes = new int["".length()];
        CodePointReader schemeReader = new CodePointReader("");
        int schemeLength = 0;
        while (schemeReader.hasNext()) {
            int codePoint = schemeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Since * binds before ^, the shift is (schemeLength * schemeStep) ^ schemeKey, and it
            // is subtracted from each code point's value.
            schemeCodes[schemeLength] = codec.fromValue(codec.toValue(codePoint) - (schemeLength * schemeStep ^ schemeKey));
            schemeLength++;
        }
        // The enum prints through its toString, and the URL is quoted before the closing brace.
        return withProtocol.append(new String(schemeCodes, 0, schemeLength)).append(broadcastingScheme)
                .append(FoldDecoder.decode("", (short) (OffsetSource.get() ^ 0x1dba))).append(eddystoneUrl).append('\'').append('}')
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass rather than using instanceof, so a subclass instance never equals a
        // DeviceSettings, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSettings that = (DeviceSettings) o;

        if (power != null ? !power.equals(that.power) : that.power != null) return false;
        if (interval != null ? !interval.equals(that.interval) : that.interval != null) return false;
        if (motionOnlyEnabled != null ? !motionOnlyEnabled.equals(that.motionOnlyEnabled) : that.motionOnlyEnabled != null)
            return false;

        if (firmware != null ? !firmware.equals(that.firmware) : that.firmware != null) return false;
        if (hardware != null ? !hardware.equals(that.hardware) : that.hardware != null) return false;
        if (protocol != null ? !protocol.equals(that.protocol) : that.protocol != null) return false;

        // Enum constants are singletons, so identity comparison is enough and handles null on both
        // sides.
        if (broadcastingScheme != that.broadcastingScheme) return false;
        return eddystoneUrl != null ? eddystoneUrl.equals(that.eddystoneUrl) : that.eddystoneUrl == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals with multiplier 31, and a null field adds 0, so equal
        // objects always hash alike.
        int result = power != null ? power.hashCode() : 0;
        result = 31 * result + (interval != null ? interval.hashCode() : 0);
        result = 31 * result + (motionOnlyEnabled != null ? motionOnlyEnabled.hashCode() : 0);

        result = 31 * result + (firmware != null ? firmware.hashCode() : 0);
        result = 31 * result + (hardware != null ? hardware.hashCode() : 0);
        result = 31 * result + (protocol != null ? protocol.hashCode() : 0);

        // An enum's hashCode is identity-based, so this value is stable within a process but not
        // across runs.
        result = 31 * result + (broadcastingScheme != null ? broadcastingScheme.hashCode() : 0);
        result = 31 * result + (eddystoneUrl != null ? eddystoneUrl.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so the boxed fields can come back as null.
        dest.writeValue(this.power);
        dest.writeValue(this.interval);
        dest.writeValue(this.motionOnlyEnabled);

        dest.writeString(this.protocol);

        dest.writeString(this.firmware);
        dest.writeString(this.hardware);

        // Storing the ordinal means the reader must see the enum constants in the same order as
        // the writer.
        dest.writeInt(this.broadcastingScheme == null ? -1 : this.broadcastingScheme.ordinal());
        dest.writeString(this.eddystoneUrl);
    }

    public DeviceSettings(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them; a change to one method
        // must be mirrored in the other.
        this.power = (Integer) in.readValue(Integer.class.getClassLoader());
        this.interval = (Integer) in.readValue(Integer.class.getClassLoader());
        this.motionOnlyEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());

        this.protocol = in.readString();

        this.firmware = in.readString();
        this.hardware = in.readString();

        int tmpBroadcastingScheme = in.readInt();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException, and -1 restores null.
        this.broadcastingScheme = tmpBroadcastingScheme == -1 ? null : BroadcastingScheme.values()[tmpBroadcastingScheme];
        this.eddystoneUrl = in.readString();
    }

    /**
     * Android finds this CREATOR field by name to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<DeviceSettings> CREATOR = new Parcelable.Creator<DeviceSettings>() {
        public DeviceSettings createFromParcel(Parcel source) {
            return new DeviceSettings(source);
        }

        public DeviceSettings[] newArray(int size) {
            return new DeviceSettings[size];
        }
    };
}
