/*
 * Gson data holder for a device status record; each SerializedName maps a snake_case JSON key to a
 * field, and the boxed types stay null when a key is absent.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DeviceStatus {
    @SerializedName("firmware_version")
    public String firmwareVersion;
    @SerializedName("battery_percentage")
    public Float batteryPercentage;
    @SerializedName("battery_voltage")
    public Float batteryVoltage;
    @SerializedName("last_synced")
    public Date lastSynced;
    @SerializedName("estimated_battery_lifetime")
    public Integer estimatedBatteryLifetime;
    @SerializedName("clock_offset")
    public Integer clockOffset;
}
