/*
 * Holds one scanned Bluetooth device report and carries it between processes as a Parcelable: the
 * device, its parsed scan record, signal strength, timestamp and six integer settings. Fields are
 * written and read in one fixed order, so writeToParcel and readFromParcel must always change
 * together. The flags word packs the bits tested by isConnectable and isDiscoverable and the
 * two-bit value returned by getType. Equality and hashing cover all ten fields through ErrorFilter
 * helpers. toString joins labels built at runtime with each field value.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public final class BeaconData
  implements Parcelable
{
  /**
   * Android rebuilds instances from a Parcel through this creator.
   */
  public static final Parcelable.Creator<BeaconData> CREATOR = new BeaconDataCreator();
  /**
   * MODE_NONE, TYPE_UNKNOWN and TYPE_ZERO all equal 0, so their values cannot tell them apart.
   */
  public static final int MODE_NONE = 0;
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_ZERO = 0;
  public static final int FLAG_LIMITED = 2;
  public static final int FLAG_GENERAL = 1;
  public static final int FLAG_CONNECTABLE_BIT = 16;
  public static final int MAX_UNSIGNED_BYTE = 255;
  public static final int MAX_SIGNED_BYTE = 127;
  public BluetoothDevice device;
  /**
   * Bit 0 (value 1) is read by isDiscoverable, bit 4 (value 16) by isConnectable, and bits 5 and 6
   * by getType.
   */
  public int flags;
  public int version;
  public int reserved;
  public int txPower;
  public int threshold;
  public int rssi;
  public int extra;
  public ScanRecord4 frame;
  public long timestamp;
  
  /**
   * The creator argument plays no part; construction goes straight to the Parcel constructor.
   */
  public BeaconData(Parcel paramParcel, BeaconDataCreator paramCreator)
  {
    this(paramParcel);
  }
  
  public BeaconData(BluetoothDevice device, ScanRecord4 frame, int rssi, long timestamp)
  {
    this.device = device;
    this.frame = frame;
    this.rssi = rssi;
    this.timestamp = timestamp;
    // 17 is 0x11, which sets bits 0 and 4, so isDiscoverable and isConnectable both return true
    // and getType returns 17 >> 5 & 3 = 0.
    flags = 17;
    version = 1;
    reserved = 0;
    // 255 and 127 equal MAX_UNSIGNED_BYTE and MAX_SIGNED_BYTE.
    txPower = 255;
    threshold = 127;
    extra = 0;
  }
  
  public BeaconData(BluetoothDevice device, int flags, int version, int reserved, int txPower, int threshold, int rssi, int extra, ScanRecord4 frame, long timestamp)
  {
    this.device = device;
    this.flags = flags;
    this.version = version;
    this.reserved = reserved;
    this.txPower = txPower;
    this.threshold = threshold;
    this.rssi = rssi;
    this.extra = extra;
    this.frame = frame;
    this.timestamp = timestamp;
  }
  
  /**
   * Fields are read back in exactly the order writeToParcel writes them.
   */
  public BeaconData(Parcel paramParcel)
  {
    readFromParcel(paramParcel);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The device goes first because readFromParcel reads it first through BluetoothDevice.CREATOR;
    // a null device makes this call throw NullPointerException.
    device.writeToParcel(paramParcel, paramInt);
    // A 1 or 0 marker tells the reader whether a byte array follows, so a null frame writes only
    // the 0.
    if (frame != null)
    {
      paramParcel.writeInt(1);
      paramParcel.writeByteArray(frame.getBytes());
    }
    else
    {
      paramParcel.writeInt(0);
    }
    paramParcel.writeInt(rssi);
    paramParcel.writeLong(timestamp);
    paramParcel.writeInt(flags);
    paramParcel.writeInt(version);
    paramParcel.writeInt(reserved);
    paramParcel.writeInt(txPower);
    paramParcel.writeInt(threshold);
    paramParcel.writeInt(extra);
  }
  
  private void readFromParcel(Parcel paramParcel)
  {
    device = BluetoothDevice.CREATOR.createFromParcel(paramParcel);
    int frameMarker = paramParcel.readInt();
    // Any marker other than 1 reads no byte array and leaves frame null in a freshly built object;
    // the remaining fields are still read in order.
    if (frameMarker == 1) {
      frame = ScanRecord4.parseFromBytes(paramParcel.createByteArray());
    }
    rssi = paramParcel.readInt();
    timestamp = paramParcel.readLong();
    flags = paramParcel.readInt();
    version = paramParcel.readInt();
    reserved = paramParcel.readInt();
    txPower = paramParcel.readInt();
    threshold = paramParcel.readInt();
    extra = paramParcel.readInt();
  }
  
  public BluetoothDevice getDevice()
  {
    return device;
  }
  
  public ScanRecord4 getFrame()
  {
    return frame;
  }
  
  public int getRssi()
  {
    return rssi;
  }
  
  public long getTimestamp()
  {
    return timestamp;
  }
  
  public boolean isConnectable()
  {
    // Tests bit 4 (0x10), the same value as FLAG_CONNECTABLE_BIT.
    return (flags & 0x10) != 0;
  }
  
  public boolean isDiscoverable()
  {
    // Tests bit 0, the same value as FLAG_GENERAL.
    return (flags & 0x1) != 0;
  }
  
  public int getType()
  {
    // The shift binds tighter than the mask, so the result is always in 0..3; for example flags
    // 113 gives 113 >> 5 = 3, and 3 & 3 = 3.
    return flags >> 5 & 0x3;
  }
  
  public int getVersion()
  {
    return version;
  }
  
  public int getReserved()
  {
    return reserved;
  }
  
  public int getTxPower()
  {
    return txPower;
  }
  
  public int getThreshold()
  {
    return threshold;
  }
  
  public int getExtra()
  {
    return extra;
  }
  
  public int hashCode()
  {
    // Hashes the same fields that equals compares, so equal objects get equal hashes.
    return ErrorFilter.hash(device, rssi, frame, timestamp, flags, version, reserved, txPower, threshold, extra);
  }
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    // The exact class comparison rejects null and any other type before the cast.
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }
    BeaconData data = (BeaconData)obj;
    return (ErrorFilter.equal(device, data.device)) && (rssi == data.rssi) && (ErrorFilter.equal(frame, data.frame)) && (timestamp == data.timestamp) && (flags == data.flags) && (version == data.version) && (reserved == data.reserved) && (txPower == data.txPower) && (threshold == data.threshold) && (extra == data.extra);
  }
  
  public String toString()
  {
    // The text runs label, device, label, frame, label, rssi and so on through timestamp, flags,
    // version, reserved, txPower, threshold and extra, and ends with a closing brace; each label
    // comes from a helper or loop keyed by a runtime value.
    StringBuilder builder = new StringBuilder();
    // each label below is decoded from an obfuscated string
    short firstSeed = (short)(RandomState.getSeed() ^ 0x44B2);
    short firstOffset = (short)(RandomState.getSeed() ^ 0x3348);
    int[] firstCodes = new int["".length()];
    CodePointIterator firstIterator = new CodePointIterator("");
    int firstCount = 0;
    // Each code point is mapped through the CharCodec chosen for it, shifted by the seed plus its
    // index and by the offset, then stored. The array is sized to the string's char length, which
    // no code point count can exceed.
    while (firstIterator.hasNext())
    {
      int c = firstIterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      firstCodes[firstCount] = codec.fromValue(codec.toValue(c) - (firstSeed + firstCount) - firstOffset);
      firstCount++;
    }
    // The frame is turned into text through ErrorFilter.stringOf, not by direct concatenation.
    builder.append(new String(firstCodes, 0, firstCount)).append(device)
      .append(Utils2.decodeTriple("", (short)(KeySource.key() ^ 0xFFFFFAAC)))
      .append(ErrorFilter.stringOf(frame)).append(CryptoUtil2.decodeXorString("", (short)(KeySource.key() ^ 0xFFFF923D))).append(rssi);
    short secondSeed = (short)(KeySource.key() ^ 0xFFFFA40B);
    short secondOffset = (short)(KeySource.key() ^ 0xFFFF97B6);
    int[] secondCodes = new int["".length()];
    CodePointIterator secondIterator = new CodePointIterator("");
    int secondCount = 0;
    while (secondIterator.hasNext())
    {
      int c = secondIterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      secondCodes[secondCount] = codec.fromValue(codec.toValue(c) - (secondSeed + secondCount) + secondOffset);
      secondCount++;
    }
    // The timestamp is appended as a long, with no formatting.
    builder.append(new String(secondCodes, 0, secondCount)).append(timestamp);
    short thirdSeed = (short)(SecureRandomSource.getSeedInt() ^ 0x7071);
    short thirdOffset = (short)(SecureRandomSource.getSeedInt() ^ 0x5222);
    int[] thirdCodes = new int["".length()];
    CodePointIterator thirdIterator = new CodePointIterator("");
    int thirdCount = 0;
    while (thirdIterator.hasNext())
    {
      int c = thirdIterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      thirdCodes[thirdCount] = codec.fromValue(thirdSeed + thirdCount + codec.toValue(c) + thirdOffset);
      thirdCount++;
    }
    builder.append(new String(thirdCodes, 0, thirdCount)).append(flags)
      .append(Utils2.decodeShifted("", (short)(RandomState.getSeed() ^ 0x4AF))).append(version);
    short fourthSeed = (short)(KeyProviderI.getKey() ^ 0xFFFFFB7D);
    int[] fourthCodes = new int["".length()];
    CodePointIterator fourthIterator = new CodePointIterator("");
    int fourthCount = 0;
    while (fourthIterator.hasNext())
    {
      int c = fourthIterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      fourthCodes[fourthCount] = codec.fromValue(fourthSeed + fourthCount + codec.toValue(c));
      fourthCount++;
    }
    builder.append(new String(fourthCodes, 0, fourthCount)).append(reserved)
      .append(AppUtils.decodeStringOffset("", (short)(SecureRandomSource.getSeedInt() ^ 0x9CD))).append(txPower)
      .append(CryptoUtil2.decodeOffsetString("", (short)(KeyProviderI.getKey() ^ 0xFFFF874E), (short)(KeyProviderI.getKey() ^ 0xFFFFDAAF)))
      .append(threshold);
    short fifthSeed = (short)(SecureRandomSource.getSeedInt() ^ 0x72DC);
    int[] fifthCodes = new int["".length()];
    CodePointIterator fifthIterator = new CodePointIterator("");
    int fifthCount = 0;
    while (fifthIterator.hasNext())
    {
      int c = fifthIterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      // The seed counts twice here, plus the index.
      fifthCodes[fifthCount] = codec.fromValue(codec.toValue(c) - (fifthSeed + fifthSeed + fifthCount));
      fifthCount++;
    }
    return builder.append(new String(fifthCodes, 0, fifthCount)).append(extra).append('}').toString();
  }
}
