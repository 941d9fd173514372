package app.core;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Criteria that a scan result must meet: device name and address, a service UUID, service data
 * and manufacturer data, each with an optional bit mask. Built by {@link ScanFilterBuilder}.
 */
public final class ScanFilter2 implements Parcelable {
    public static final Parcelable.Creator<ScanFilter2> CREATOR = new Parcelable.Creator<ScanFilter2>() {
        @Override
        public ScanFilter2 createFromParcel(Parcel in) {
            return new ScanFilter2(in.readString(), in.readString(), in.readParcelable(ParcelUuid.class.getClassLoader()),
                    in.readParcelable(ParcelUuid.class.getClassLoader()), in.readParcelable(ParcelUuid.class.getClassLoader()),
                    in.createByteArray(), in.createByteArray(), in.readInt(), in.createByteArray(), in.createByteArray(), null);
        }

        @Override
        public ScanFilter2[] newArray(int size) {
            return new ScanFilter2[size];
        }
    };

    public final String deviceName;
    public final String deviceAddress;
    public final ParcelUuid serviceUuid;
    public final ParcelUuid serviceUuidMask;
    public final ParcelUuid serviceDataUuid;
    public final byte[] serviceData;
    public final byte[] serviceDataMask;
    public final int manufacturerId;
    public final byte[] manufacturerData;
    public final byte[] manufacturerDataMask;

    public ScanFilter2(String deviceName, String deviceAddress, ParcelUuid serviceUuid, ParcelUuid serviceUuidMask,
                       ParcelUuid serviceDataUuid, byte[] serviceData, byte[] serviceDataMask, int manufacturerId,
                       byte[] manufacturerData, byte[] manufacturerDataMask, Object unused) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.serviceUuid = serviceUuid;
        this.serviceUuidMask = serviceUuidMask;
        this.serviceDataUuid = serviceDataUuid;
        this.serviceData = serviceData;
        this.serviceDataMask = serviceDataMask;
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
        this.manufacturerDataMask = manufacturerDataMask;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public ParcelUuid getServiceUuid() {
        return serviceUuid;
    }

    public ParcelUuid getServiceUuidMask() {
        return serviceUuidMask;
    }

    public ParcelUuid getServiceDataUuid() {
        return serviceDataUuid;
    }

    public byte[] getServiceData() {
        return serviceData;
    }

    public byte[] getServiceDataMask() {
        return serviceDataMask;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public byte[] getManufacturerData() {
        return manufacturerData;
    }

    public byte[] getManufacturerDataMask() {
        return manufacturerDataMask;
    }

    /** Tells whether the scan result meets every criterion of this filter. */
    public boolean matches(BeaconData result) {
        if (result == null) {
            return false;
        }
        BluetoothDevice device = result.getDevice();
        if (deviceAddress != null && (device == null || !deviceAddress.equals(device.getAddress()))) {
            return false;
        }
        ScanRecord4 record = result.getFrame();
        if (record == null && (deviceName != null || serviceUuid != null || manufacturerData != null
                || serviceData != null)) {
            return false;
        }
        if (deviceName != null && !deviceName.equals(record.getDeviceName())) {
            return false;
        }
        if (serviceUuid != null && !matchesServiceUuids(serviceUuid, serviceUuidMask, record.getServiceUuids())) {
            return false;
        }
        if (serviceDataUuid != null && !matchesPartialData(serviceData, serviceDataMask,
                record.getServiceDataForUuid(serviceDataUuid))) {
            return false;
        }
        if (manufacturerId >= 0 && !matchesPartialData(manufacturerData, manufacturerDataMask,
                record.getManufacturerSpecificData(manufacturerId))) {
            return false;
        }
        return true;
    }

    private static boolean matchesServiceUuids(ParcelUuid uuid, ParcelUuid mask, List<ParcelUuid> uuids) {
        if (uuid == null) {
            return true;
        }
        if (uuids == null) {
            return false;
        }
        for (ParcelUuid candidate : uuids) {
            UUID maskUuid = mask == null ? null : mask.getUuid();
            if (matchesServiceUuid(uuid.getUuid(), maskUuid, candidate.getUuid())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesServiceUuid(UUID uuid, UUID mask, UUID data) {
        if (mask == null) {
            return uuid.equals(data);
        }
        if ((uuid.getLeastSignificantBits() & mask.getLeastSignificantBits())
                != (data.getLeastSignificantBits() & mask.getLeastSignificantBits())) {
            return false;
        }
        return (uuid.getMostSignificantBits() & mask.getMostSignificantBits())
                == (data.getMostSignificantBits() & mask.getMostSignificantBits());
    }

    private static boolean matchesPartialData(byte[] data, byte[] dataMask, byte[] parsedData) {
        if (data == null) {
            return parsedData != null;
        }
        if (parsedData == null || parsedData.length < data.length) {
            return false;
        }
        if (dataMask == null) {
            for (int i = 0; i < data.length; ++i) {
                if (parsedData[i] != data[i]) {
                    return false;
                }
            }
            return true;
        }
        for (int i = 0; i < data.length; ++i) {
            if ((dataMask[i] & parsedData[i]) != (dataMask[i] & data[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanFilter2)) {
            return false;
        }
        ScanFilter2 other = (ScanFilter2) o;
        return Objects.equals(deviceName, other.deviceName) && Objects.equals(deviceAddress, other.deviceAddress)
                && manufacturerId == other.manufacturerId
                && Arrays.equals(manufacturerData, other.manufacturerData)
                && Arrays.equals(manufacturerDataMask, other.manufacturerDataMask)
                && Objects.equals(serviceDataUuid, other.serviceDataUuid)
                && Arrays.equals(serviceData, other.serviceData)
                && Arrays.equals(serviceDataMask, other.serviceDataMask)
                && Objects.equals(serviceUuid, other.serviceUuid)
                && Objects.equals(serviceUuidMask, other.serviceUuidMask);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceName, deviceAddress, manufacturerId, Arrays.hashCode(manufacturerData),
                Arrays.hashCode(manufacturerDataMask), serviceDataUuid, Arrays.hashCode(serviceData),
                Arrays.hashCode(serviceDataMask), serviceUuid, serviceUuidMask);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceAddress);
        dest.writeParcelable(this.serviceUuid, flags);
        dest.writeParcelable(this.serviceUuidMask, flags);
        dest.writeParcelable(this.serviceDataUuid, flags);
        dest.writeByteArray(this.serviceData);
        dest.writeByteArray(this.serviceDataMask);
        dest.writeInt(this.manufacturerId);
        dest.writeByteArray(this.manufacturerData);
        dest.writeByteArray(this.manufacturerDataMask);
    }
}
