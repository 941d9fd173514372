/*
 * Holds one device reading as a Parcelable value: identifiers (key, label, tag, hint), posture,
 * pitch, count, a flipped flag, three acceleration values, a start and end time, battery state,
 * mode, a source region, and two mutable levels. The main constructor stores its arguments and
 * derives the orientation from the flipped flag and accelerations through classifyOrientation.
 * Equality and hashing look only at the key. writeToParcel and the Parcel constructor must read
 * and write the same fields in the same order, with each enum stored as its ordinal or -1 for
 * null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable snapshot of a device's identifiers, motion readings and the orientation derived
 * from them.
 */
public class DeviceOrientationData implements Parcelable {

  /**
   * Android's Parcelable mechanism looks this field up by name to rebuild instances from a Parcel.
   */
  public static final Creator<DeviceOrientationData> CREATOR = new DeviceCreator();

  public final String key;
  public final String label;
  public final String tag;
  public final String hint;
  public final DevicePosture posture;
  public final double pitch;
  public final int count;
  public final boolean flipped;
  public final double accelX;
  public final double accelY;
  public final double accelZ;
  /**
   * Not a constructor argument: the main constructor computes it from flipped and the
   * accelerations, while the Parcel constructor restores the stored value without recomputing it.
   */
  public final DeviceOrientation orientation;
  public final long startTime;
  public final long endTime;
  public final BatteryLevel state;
  public final DeviceMode mode;
  public final Region2 source;
  /**
   * status and level are the only non-final fields; the main constructor leaves both null, so they
   * are set later by callers or restored from a Parcel.
   */
  public DeviceLevel status;
  public DeviceLevel level;

  /**
   * The argument order differs from the field order (source comes second), so callers must match
   * this signature rather than the field list.
   */
  public DeviceOrientationData(
          String key,
          Region2 source,
          DevicePosture posture,
          String label,
          String tag,
          String hint,
          double pitch,
          int count,
          boolean flipped,
          double accelX,
          double accelY,
          double accelZ,
          long startTime,
          long endTime,
          BatteryLevel state,
          DeviceMode mode) {
    this.key = key;
    this.source = source;
    this.posture = posture;
    this.label = label;
    this.tag = tag;
    this.hint = hint;
    this.pitch = pitch;
    this.count = count;
    this.flipped = flipped;
    this.accelX = accelX;
    this.accelY = accelY;
    this.accelZ = accelZ;
    this.startTime = startTime;
    this.endTime = endTime;
    this.state = state;
    // classifyOrientation reads only its arguments, so calling it before mode is assigned is
    // harmless.
    this.orientation = classifyOrientation(flipped, accelX, accelY, accelZ);
    this.mode = mode;
  }

  /**
   * Tests the axes in a fixed priority: Z first, then X, then Y, and the first reading past its
   * threshold wins. The thresholds are ±800 for Z and Y and ±700 for X, all strict. For example,
   * accelX 750 with accelZ 900 gives HORIZONTAL_UPSIDE_DOWN because Z is checked first. A reading
   * of exactly 700 on X is not enough and falls through to the Y checks.
   */
  private DeviceOrientation classifyOrientation(
      boolean flipped, double accelX, double accelY, double accelZ) {
    // A flipped reading is never classified, whatever the accelerations are.
    if (flipped) {
      return DeviceOrientation.UNKNOWN;
    }
    if (accelZ > 800) {
      return DeviceOrientation.HORIZONTAL_UPSIDE_DOWN;
    } else if (accelZ < -800) {
      return DeviceOrientation.HORIZONTAL;
    } else if (accelX > 700) {
      return DeviceOrientation.LEFT_SIDE;
    } else if (accelX < -700) {
      return DeviceOrientation.RIGHT_SIDE;
    } else if (accelY > 800) {
      return DeviceOrientation.VERTICAL;
    } else if (accelY < -800) {
      return DeviceOrientation.VERTICAL_UPSIDE_DOWN;
    }

    // Reached when no axis passes its threshold, for example (0, 0, 0) or (600, 700, -750).
    return DeviceOrientation.UNKNOWN;
  }

  /**
   * Two instances are equal when their keys are equal, even if every other field differs.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    DeviceOrientationData other = (DeviceOrientationData) obj;

    // A null key makes the object unequal to everything except itself, which the identity check
    // above already covers, so two instances with null keys are not equal.
    if (key == null) {
      return false;
    }

    return key.equals(other.key);
  }

  /**
   * Consistent with equals because both use only the key; a null key makes this call throw
   * NullPointerException.
   */
  @Override
  public int hashCode() {
    return key.hashCode();
  }

  /**
   * Appends each field value after a label produced at run time, then closes with '}'. Some labels
   * come from helper decoders. Others come from inline loops that walk the source code points and
   * shift each one by an amount built from a per-label key and its position index, then form a
   * String from the first length entries.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder()
        .append(CryptoUtil2.decodeString("", (short) (KeySource.key() ^ 0xffffe16c))).append(key).append('\'')
        .append(AppUtils.decodeStringOffset("", (short) (KeyProviderI.key() ^ 0xffffb90f))).append(label).append('\'')
        .append(CryptoUtil2.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 0x496f), (short) (RandomSource.nextInt2() ^ 0x53f)))
        .append(tag).append('\'');

    // The labels below are decoded in place, each with its own key.
    short hintKey = (short) (RandomState.getSeed() ^ 0x601e);
    // The array holds one output code point per input code point, so it is sized to the source
    // length.
    int[] hintChars = new int["".length()];
    CodePointReader hintReader = new CodePointReader("");
    int hintLength = 0;
    while (hintReader.hasNext()) {
      int codePoint = hintReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      hintChars[hintLength] = codec.fromInt(codec.toInt(codePoint) - (hintKey + hintKey + hintLength));
      hintLength++;
    }
    builder.append(new String(hintChars, 0, hintLength)).append(hint).append('\'')
        .append(CryptoUtil.decode("", (short) (KeySource.key() ^ 0xffffbc73), (short) (KeySource.key() ^ 0xffffee18)))
        .append(posture);

    short pitchKey = (short) (KeyProviderI.key() ^ 0xffffbe9e);
    int[] pitchChars = new int["".length()];
    CodePointReader pitchReader = new CodePointReader("");
    int pitchLength = 0;
    while (pitchReader.hasNext()) {
      int codePoint = pitchReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      pitchChars[pitchLength] = codec.fromInt(codec.toInt(codePoint) - (pitchKey ^ pitchLength));
      pitchLength++;
    }
    builder.append(new String(pitchChars, 0, pitchLength)).append(pitch);

    short countKey = (short) (KeyProviderB.key() ^ 0xffffa70f);
    short countStep = (short) (KeyProviderB.key() ^ 0xffffd093);
    int[] countChars = new int["".length()];
    CodePointReader countReader = new CodePointReader("");
    int countLength = 0;
    while (countReader.hasNext()) {
      int codePoint = countReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      int value = codec.toInt(codePoint);
      short[] table = KeyTable.VALUES;
      // This variant also mixes in an entry of KeyTable.VALUES chosen by position modulo the table
      // length, so the table wraps around for longer sources.
      countChars[countLength] = codec.fromInt(value - (table[countLength % table.length] ^ countLength * countStep + countKey));
      countLength++;
    }
    builder.append(new String(countChars, 0, countLength)).append(count);

    short flippedKey = (short) (KeySource.key() ^ 0xffff8100);
    int[] flippedChars = new int["".length()];
    CodePointReader flippedReader = new CodePointReader("");
    int flippedLength = 0;
    while (flippedReader.hasNext()) {
      int codePoint = flippedReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      flippedChars[flippedLength] = codec.fromInt(codec.toInt(codePoint) - (flippedKey + flippedLength));
      flippedLength++;
    }
    builder.append(new String(flippedChars, 0, flippedLength)).append(flipped);

    short accelXKey = (short) (SecureRandomSource.getSeedInt() ^ 0x5c04);
    int[] accelXChars = new int["".length()];
    CodePointReader accelXReader = new CodePointReader("");
    int accelXLength = 0;
    while (accelXReader.hasNext()) {
      int codePoint = accelXReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      accelXChars[accelXLength] = codec.fromInt((accelXKey ^ accelXLength) + codec.toInt(codePoint));
      accelXLength++;
    }
    builder.append(new String(accelXChars, 0, accelXLength)).append(accelX);

    short accelYKey = (short) (RandomState.getSeed() ^ 0x473a);
    short accelYStep = (short) (RandomState.getSeed() ^ 0xd51);
    int[] accelYChars = new int["".length()];
    CodePointReader accelYReader = new CodePointReader("");
    int accelYLength = 0;
    while (accelYReader.hasNext()) {
      int codePoint = accelYReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      int value = codec.toInt(codePoint);
      short[] table = KeyTable.VALUES;
      accelYChars[accelYLength] = codec.fromInt((table[accelYLength % table.length] ^ accelYKey + accelYKey + accelYLength * accelYStep) + value);
      accelYLength++;
    }
    builder.append(new String(accelYChars, 0, accelYLength)).append(accelY)
        .append(TextTools.decode("", (short) (SeedState.getSeed() ^ 0xffffc303), (short) (SeedState.getSeed() ^ 0xffffaaf7)))
        .append(accelZ);

    short orientationKey = (short) (SecureRandomSource.getSeedInt() ^ 0x4a4f);
    int[] orientationChars = new int["".length()];
    CodePointReader orientationReader = new CodePointReader("");
    int orientationLength = 0;
    while (orientationReader.hasNext()) {
      int codePoint = orientationReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      orientationChars[orientationLength] = codec.fromInt(orientationKey + orientationKey + orientationLength + codec.toInt(codePoint));
      orientationLength++;
    }
    builder.append(new String(orientationChars, 0, orientationLength)).append(orientation);

    short startKey = (short) (SeedState.getSeed() ^ 0xffffa3e0);
    short startOffset = (short) (SeedState.getSeed() ^ 0xfffff4cc);
    int[] startChars = new int["".length()];
    CodePointReader startReader = new CodePointReader("");
    int startLength = 0;
    while (startReader.hasNext()) {
      int codePoint = startReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      startChars[startLength] = codec.fromInt(codec.toInt(codePoint) - (startKey + startLength) - startOffset);
      startLength++;
    }
    builder.append(new String(startChars, 0, startLength)).append(startTime);

    short endKey = (short) (RandomState.getSeed() ^ 0x7fe9);
    int[] endChars = new int["".length()];
    CodePointReader endReader = new CodePointReader("");
    int endLength = 0;
    while (endReader.hasNext()) {
      int codePoint = endReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      endChars[endLength] = codec.fromInt(codec.toInt(codePoint) - (endKey + endKey + endKey + endLength));
      endLength++;
    }
    builder.append(new String(endChars, 0, endLength)).append(endTime)
        .append(CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 0x2a87)))
        .append(state)
        .append(CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ 0xffffef96), (short) (KeySource.key() ^ 0xffffb833)))
        .append(mode)
        .append(Utils2.decodeSum("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6e14), (short) (SecureRandomSource2.getFallbackInt() ^ 0x7e73)))
        .append(source)
        .append(Utils2.decodeOffset("", (short) (RandomState.getSeed() ^ 0x416)))
        .append(status);

    short levelKey = (short) (KeyProviderB.key() ^ 0xffffb6f9);
    int[] levelChars = new int["".length()];
    CodePointReader levelReader = new CodePointReader("");
    int levelLength = 0;
    while (levelReader.hasNext()) {
      int codePoint = levelReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      levelChars[levelLength] = codec.fromInt(levelKey + levelLength + codec.toInt(codePoint));
      levelLength++;
    }
    // The last label and level are appended before the closing brace.
    return builder.append(new String(levelChars, 0, levelLength)).append(level).append('}').toString();
  }

  /**
   * Returns 0 because the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order here must match the read order in the Parcel constructor exactly. Booleans are
   * written as bytes 1 or 0, and enums as ordinals or -1 for null, so reordering any enum's
   * constants changes how existing parcelled data is read back.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.key);
    dest.writeString(this.label);
    dest.writeString(this.tag);
    dest.writeString(this.hint);
    dest.writeInt(this.posture == null ? -1 : this.posture.ordinal());
    dest.writeDouble(this.pitch);
    dest.writeInt(this.count);
    dest.writeByte(this.flipped ? (byte) 1 : (byte) 0);
    dest.writeDouble(this.accelX);
    dest.writeDouble(this.accelY);
    dest.writeDouble(this.accelZ);
    dest.writeInt(this.orientation == null ? -1 : this.orientation.ordinal());
    dest.writeLong(this.startTime);
    dest.writeLong(this.endTime);
    dest.writeInt(this.state == null ? -1 : this.state.ordinal());
    dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
    // Region2 is written as a nested Parcelable with no flags.
    dest.writeParcelable(this.source, 0);
    dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    dest.writeInt(this.level == null ? -1 : this.level.ordinal());
  }

  /**
   * Reads fields in the same order writeToParcel wrote them; an ordinal outside an enum's range
   * would throw ArrayIndexOutOfBoundsException.
   */
  public DeviceOrientationData(Parcel in) {
    this.key = in.readString();
    this.label = in.readString();
    this.tag = in.readString();
    this.hint = in.readString();
    int tmpPosture = in.readInt();
    this.posture = tmpPosture == -1 ? null : DevicePosture.values()[tmpPosture];
    this.pitch = in.readDouble();
    this.count = in.readInt();
    this.flipped = in.readByte() != 0;
    this.accelX = in.readDouble();
    this.accelY = in.readDouble();
    this.accelZ = in.readDouble();
    int tmpOrientation = in.readInt();
    // The stored orientation is kept as it was, even if the accelerations would now classify
    // differently.
    this.orientation = tmpOrientation == -1 ? null : DeviceOrientation.values()[tmpOrientation];
    this.startTime = in.readLong();
    this.endTime = in.readLong();
    int tmpState = in.readInt();
    // Unlike the other enums, -1 becomes BatteryLevel.UNKNOWN rather than null, so a null state
    // comes back as UNKNOWN after a round trip.
    this.state = tmpState == -1 ? BatteryLevel.UNKNOWN : BatteryLevel.values()[tmpState];
    int tmpMode = in.readInt();
    this.mode = tmpMode == -1 ? null : DeviceMode.values()[tmpMode];
    // Region2's own class loader is used to resolve the nested Parcelable.
    this.source = in.readParcelable(Region2.class.getClassLoader());
    int tmpStatus = in.readInt();
    this.status = tmpStatus == -1 ? null : DeviceLevel.values()[tmpStatus];
    int tmpLevel = in.readInt();
    this.level = tmpLevel == -1 ? null : DeviceLevel.values()[tmpLevel];
  }
}
