/*
 * Holds firmware metadata as immutable strings that can be filled from JSON through the
 * serialized-name annotations, from constructor arguments, or from an Android Parcel.
 * writeToParcel and the Parcel constructor handle the nine fields in one fixed order, so the two
 * must change together. toString builds one line of text: for each field in declaration order it
 * appends a label, the field value and a closing quote, then ends with a brace. Some labels come
 * from helper decoders; others are rebuilt inline, code point by code point, with a
 * position-dependent key.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class FirmwareInfo implements Parcelable {

  /**
   * Android looks up this public static CREATOR field on Parcelable classes to rebuild instances
   * from a Parcel.
   */
  public static final Parcelable.Creator<FirmwareInfo> CREATOR = new FirmwareInfoCreator();

  /**
   * The annotation values are the JSON keys, which differ from the Java names for several fields,
   * such as change_log and softdevice_version.
   */
  @SerializedName("version") public final String version;
  @SerializedName("hardware") public final String hardware;
  @SerializedName("location") public final String location;
  @SerializedName("change_log") public final String changeLog;
  @SerializedName("date") public final String date;
  @SerializedName("hash") public final String hash;
  @SerializedName("softdevice_version") public final String softdeviceVersion;
  @SerializedName("bootloader_version") public final String bootloaderVersion;
  @SerializedName("firmware_app_version") public final String firmwareAppVersion;

  /**
   * Fields without an argument are set to empty strings, and firmwareAppVersion copies version, so
   * the two always match for objects built here.
   */
  public FirmwareInfo(String version, String hardware, String bootloaderVersion) {
    this.version = version;
    this.hardware = hardware;
    this.location = "";
    this.changeLog = "";
    this.date = "";
    this.hash = "";
    this.softdeviceVersion = "";
    this.bootloaderVersion = bootloaderVersion;
    this.firmwareAppVersion = version;
  }

  /**
   * Stores every value as given; no argument is checked, so nulls are kept and later written to
   * the Parcel as nulls.
   */
  public FirmwareInfo(String version, String hardware, String location, String changeLog,
      String date, String hash, String softdeviceVersion, String bootloaderVersion,
      String firmwareAppVersion) {
    this.version = version;
    this.hardware = hardware;
    this.location = location;
    this.changeLog = changeLog;
    this.date = date;
    this.hash = hash;
    this.softdeviceVersion = softdeviceVersion;
    this.bootloaderVersion = bootloaderVersion;
    this.firmwareAppVersion = firmwareAppVersion;
  }

  /**
   * The creator argument is not read; this simply delegates to the single-argument Parcel
   * constructor.
   */
  public FirmwareInfo(Parcel in, FirmwareInfoCreator creator) {
    this(in);
  }

  /**
   * Reads the nine strings in exactly the order writeToParcel writes them; reordering one side
   * without the other puts values into the wrong fields.
   */
  public FirmwareInfo(Parcel in) {
    version = in.readString();
    hardware = in.readString();
    location = in.readString();
    changeLog = in.readString();
    date = in.readString();
    hash = in.readString();
    softdeviceVersion = in.readString();
    bootloaderVersion = in.readString();
    firmwareAppVersion = in.readString();
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * flags is not consulted; each field is written with writeString, which also accepts null, so
   * nulls survive the round trip.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(version);
    dest.writeString(hardware);
    dest.writeString(location);
    dest.writeString(changeLog);
    dest.writeString(date);
    dest.writeString(hash);
    dest.writeString(softdeviceVersion);
    dest.writeString(bootloaderVersion);
    dest.writeString(firmwareAppVersion);
  }

  /**
   * Output order matches field order: label, value, closing quote for each of the nine fields,
   * then a final brace.
   */
  @Override public String toString() {
    StringBuilder builder = new StringBuilder()
        .append(CryptoUtil2.decodeString("", (short) (SeedState.getSeed() ^ 0xffff8a2c)))
        .append(version)
        .append('\'')
        .append(TextDecoder.decode("", (short) (KeyProviderB.getKey() ^ 0xffffec59)))
        .append(hardware)
        .append('\'');

    // Each label below is decoded from its masked form.
    short locationKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x786c);
    short locationOffset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x15dc);
    // The code array is sized to the source string's char count; only the first locationLength
    // entries, those the loop fills, become the label.
    int[] locationCodes = new int["".length()];
    CodePointReader locationReader = new CodePointReader("");
    int locationLength = 0;
    while (locationReader.hasNext()) {
      int codePoint = locationReader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      // Each value is shifted by locationKey plus its position minus locationOffset, then mapped
      // back through the same codec, so the shift grows by one per position.
      locationCodes[locationLength] =
          codec.fromValue(locationKey + locationLength + codec.toValue(codePoint) - locationOffset);
      locationLength++;
    }
    StringBuilder withLocation = builder
        .append(new String(locationCodes, 0, locationLength))
        .append(location)
        .append('\'');

    short changeLogKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x19f2);
    int[] changeLogCodes = new int["".length()];
    CodePointReader changeLogReader = new CodePointReader("");
    int changeLogLength = 0;
    while (changeLogReader.hasNext()) {
      int codePoint = changeLogReader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      // Here the shift is subtracted and equals twice changeLogKey plus the position.
      changeLogCodes[changeLogLength] =
          codec.fromValue(codec.toValue(codePoint) - (changeLogKey + changeLogKey + changeLogLength));
      changeLogLength++;
    }
    StringBuilder withDate = withLocation
        .append(new String(changeLogCodes, 0, changeLogLength))
        .append(changeLog)
        .append('\'')
        .append(PairKeyDecoder.decode("", (short) (KeySource.key() ^ 0xffffa32b),
            (short) (KeySource.key() ^ 0xffffccc4)))
        .append(date)
        .append('\'');

    short hashKey = (short) (RotationKey.get() ^ 0x318b);
    int[] hashCodes = new int["".length()];
    CodePointReader hashReader = new CodePointReader("");
    int hashLength = 0;
    while (hashReader.hasNext()) {
      int codePoint = hashReader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      // For this label the shift is hashKey XOR the position instead of a sum, so it does not grow
      // steadily along the string.
      hashCodes[hashLength] = codec.fromValue(codec.toValue(codePoint) - (hashKey ^ hashLength));
      hashLength++;
    }
    StringBuilder withHash = withDate
        .append(new String(hashCodes, 0, hashLength))
        .append(hash)
        .append('\'');

    short softdeviceOffset = (short) (KeyProviderB.getKey() ^ 0xffff83ef);
    short softdeviceStep = (short) (KeyProviderB.getKey() ^ 0xffffaa97);
    int[] softdeviceCodes = new int["".length()];
    CodePointReader softdeviceReader = new CodePointReader("");
    int softdeviceLength = 0;
    while (softdeviceReader.hasNext()) {
      int codePoint = softdeviceReader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      int value = codec.toValue(codePoint);
      short[] shifts = KeyTable.shifts;
      // By Java precedence the multiply and add run before the XOR: at position 0 the shift is
      // shifts[0] ^ softdeviceOffset, and the table entry repeats every shifts.length positions.
      softdeviceCodes[softdeviceLength] = codec.fromValue(
          value - (shifts[softdeviceLength % shifts.length] ^ softdeviceLength * softdeviceStep + softdeviceOffset));
      softdeviceLength++;
    }
    StringBuilder withBootloader = withHash
        .append(new String(softdeviceCodes, 0, softdeviceLength))
        .append(softdeviceVersion)
        .append('\'')
        .append(MaskedText.decode("", (short) (MaskKey.get() ^ 0x7f25)))
        .append(bootloaderVersion)
        .append('\'');

    short firmwareAppKey = (short) (KeySource.key() ^ 0xffffd537);
    int[] firmwareAppCodes = new int["".length()];
    CodePointReader firmwareAppReader = new CodePointReader("");
    int firmwareAppLength = 0;
    while (firmwareAppReader.hasNext()) {
      int codePoint = firmwareAppReader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      // This label adds firmwareAppKey XOR the position to each value.
      firmwareAppCodes[firmwareAppLength] =
          codec.fromValue((firmwareAppKey ^ firmwareAppLength) + codec.toValue(codePoint));
      firmwareAppLength++;
    }
    // Closes with the firmwareAppVersion value, its quote and the final brace.
    return withBootloader
        .append(new String(firmwareAppCodes, 0, firmwareAppLength))
        .append(firmwareAppVersion)
        .append('\'')
        .append('}')
        .toString();
  }
}
