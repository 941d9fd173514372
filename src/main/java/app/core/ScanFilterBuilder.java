package app.core;

import android.bluetooth.BluetoothAdapter;
import android.os.ParcelUuid;

/** Builder for {@link ScanFilter2}. */
public final class ScanFilterBuilder {

  public String name;
  public String deviceAddress;

  public ParcelUuid serviceUuid;
  public ParcelUuid serviceUuidMask;

  public ParcelUuid serviceDataUuid;
  public byte[] serviceData;
  public byte[] serviceDataMask;

  public int manufacturerId = -1;
  public byte[] manufacturerData;
  public byte[] manufacturerDataMask;

  /** Set filter on device name. */
  public ScanFilterBuilder setName(String deviceName) {
    name = deviceName;
    return this;
  }

  /** Set filter on device address. */
  public ScanFilterBuilder setDeviceAddress(String deviceAddress) {
    if (deviceAddress != null && !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
      throw new IllegalArgumentException(
          TextDecoder.decodeWithKeys(
                  "",
                  (short) (RandomState.getSeed() ^ 0x1e5),
                  (short) (RandomState.getSeed() ^ 0x79b6))
              + deviceAddress);
    }
    this.deviceAddress = deviceAddress;
    return this;
  }

  /**
   * Set filter on service {@link ParcelUuid}.
   *
   * <p>This operation will overwrite service uuid mask set by {@link
   * ScanFilterBuilder#setServiceUuidWithMask(ParcelUuid, ParcelUuid)}.
   */
  public ScanFilterBuilder setServiceUuid(ParcelUuid serviceUuid) {
    this.serviceUuid = serviceUuid;
    this.serviceUuidMask = null;
    return this;
  }

  /**
   * Set filter on partial service {@link ParcelUuid}. The {@code uuidMask} is the bit mask for the
   * {@code serviceUuid}.
   *
   * @throws IllegalArgumentException If {@code serviceUuid} is {@code null} but {@code uuidMask} is
   *     not {@code null}.
   */
  public ScanFilterBuilder setServiceUuidWithMask(
      ParcelUuid serviceUuid, ParcelUuid uuidMask) {
    if (uuidMask != null && serviceUuid == null) {
      throw new IllegalArgumentException(
          MessageDecoder.decode("", (short) (SeedSource.getSeed() ^ 0xffffa7b3)));
    }
    this.serviceUuid = serviceUuid;
    this.serviceUuidMask = uuidMask;
    return this;
  }

  /** Set filtering on service data. */
  public ScanFilterBuilder setServiceData(
      ParcelUuid serviceDataUuid, byte[] serviceData) {
    if (serviceDataUuid == null && serviceData != null) {
      throw new IllegalArgumentException(
          LabelDecoder.decode("", (short) (RandomState.getSeed() ^ 0x1b0a)));
    }
    if (serviceDataUuid != null && serviceData == null) {
      short key = (short) (KeyState.getSeed() ^ 0x715a);
      short step = (short) (KeyState.getSeed() ^ 0x262a);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int index = 0;
      while (reader.hasMore()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (index * step ^ key));
        index++;
      }
      String message = new String(codes, 0, index);
      throw new IllegalArgumentException(message);
    }
    this.serviceDataUuid = serviceDataUuid;
    this.serviceData = serviceData;
    this.serviceDataMask = null;
    return this;
  }

  /**
   * Set partial filter on service data.
   *
   * <p>The {@code serviceDataMask} must have the same length of the {@code serviceData}.
   *
   * @throws IllegalArgumentException If {@code serviceDataUuid} is {@code null} but {@code
   *     serviceData} is not.
   *     <p>If {@code serviceDataMask} is not {@code null} while {@code serviceData} is {@code
   *     null}, or the two differ in length.
   */
  public ScanFilterBuilder setServiceDataWithMask(
      ParcelUuid serviceDataUuid,
      byte[] serviceData,
      byte[] serviceDataMask) {
    if (serviceDataUuid == null && serviceData != null) {
      short key = (short) (MaskState.getSeed() ^ 0x158f);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int index = 0;
      while (reader.hasMore()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key ^ index));
        index++;
      }
      String message = new String(codes, 0, index);
      throw new IllegalArgumentException(message);
    }
    if (serviceDataMask != null) {
      if (serviceData == null) {
        throw new IllegalArgumentException(
            TextDecoder.decode("", (short) (ShiftState.getSeed() ^ 0xffffb587)));
      }
      if (serviceData.length != serviceDataMask.length) {
        throw new IllegalArgumentException(
            ErrorDecoder.decodeWithKeys(
                "",
                (short) (MixState.getSeed() ^ 0xffffceb5),
                (short) (MixState.getSeed() ^ 0xffffa2c3)));
      }
    }
    this.serviceDataUuid = serviceDataUuid;
    this.serviceData = serviceData;
    this.serviceDataMask = serviceDataMask;
    return this;
  }

  /** Set filter on manufacturer data. */
  public ScanFilterBuilder setManufacturerData(int manufacturerId, byte[] manufacturerData) {
    if (manufacturerData != null && manufacturerId < 0) {
      short key = (short) (OffsetState.getSeed() ^ 0xffff9d5a);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int index = 0;
      while (reader.hasMore()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        int offset = mapper.toOffset(codePoint);
        short[] table = ShortTable.VALUES;
        codes[index] = mapper.fromOffset((table[index % table.length] ^ key + key + index) + offset);
        index++;
      }
      String message = new String(codes, 0, index);
      throw new IllegalArgumentException(message);
    }
    this.manufacturerId = manufacturerId;
    this.manufacturerData = manufacturerData;
    this.manufacturerDataMask = null;
    return this;
  }

  /**
   * Set filter on partial manufacture data.
   *
   * <p>The {@code manufacturerDataMask} must have the same length of {@code manufacturerData}.
   *
   * @throws IllegalArgumentException If the {@code manufacturerId} is invalid.
   */
  public ScanFilterBuilder setManufacturerDataWithMask(
      int manufacturerId, byte[] manufacturerData, byte[] manufacturerDataMask) {
    if (manufacturerData != null && manufacturerId < 0) {
      short key = (short) (SeedSource.getSeed() ^ 0xffffb315);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int index = 0;
      while (reader.hasMore()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        codes[index] = mapper.fromOffset(key + index + mapper.toOffset(codePoint));
        index++;
      }
      String message = new String(codes, 0, index);
      throw new IllegalArgumentException(message);
    }
    if (manufacturerDataMask != null) {
      if (manufacturerData == null) {
        throw new IllegalArgumentException(
            CryptoUtil2.decodeWithKeys(
                "",
                (short) (MixState.getSeed() ^ 0xffffb874),
                (short) (MixState.getSeed() ^ 0xffffb448)));
      }
      if (manufacturerData.length != manufacturerDataMask.length) {
        throw new IllegalArgumentException(
            MessageDecoder.decodeAlternate("", (short) (RandomState.getSeed() ^ 0x2d6c)));
      }
    }
    this.manufacturerId = manufacturerId;
    this.manufacturerData = manufacturerData;
    this.manufacturerDataMask = manufacturerDataMask;
    return this;
  }

  /** Build {@link ScanFilter2}. */
  public ScanFilter2 build() {
    return new ScanFilter2(
        name,
        deviceAddress,
        serviceUuid,
        serviceUuidMask,
        serviceDataUuid,
        serviceData,
        serviceDataMask,
        manufacturerId,
        manufacturerData,
        manufacturerDataMask,
        null);
  }
}
