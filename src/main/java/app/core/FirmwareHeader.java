/*
 * Holds firmware header values that Gson fills from JSON, each field bound to the snake_case key
 * named in its SerializedName annotation. The getters return the fields as stored, with no checks
 * or defaults, so a key absent from the JSON leaves zero or null.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirmwareHeader {
    @SerializedName("application_version")
    public long applicationVersion;
    @SerializedName("compression_type")
    public int compressionType;
    @SerializedName("device_revision")
    public int deviceRevision;
    @SerializedName("device_type")
    public int deviceType;
    @SerializedName("firmware_crc16")
    public int firmwareCrc16;
    @SerializedName("firmware_hash")
    public String firmwareHash;
    @SerializedName("packet_version")
    public int packetVersion;
    /**
     * Stays null when softdevice_req is absent; the getter returns this list itself, so callers
     * share it.
     */
    @SerializedName("softdevice_req")
    public List<Integer> softdeviceReqs;

    public int getPacketVersion() {
        return packetVersion;
    }

    public int getCompressionType() {
        return compressionType;
    }

    public long getApplicationVersion() {
        return applicationVersion;
    }

    public int getDeviceRevision() {
        return deviceRevision;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getFirmwareCrc16() {
        return firmwareCrc16;
    }

    public String getFirmwareHash() {
        return firmwareHash;
    }

    public List<Integer> getSoftdeviceReqs() {
        return softdeviceReqs;
    }
}
