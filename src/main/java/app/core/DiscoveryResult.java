package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

/**
 * A device record of the cloud as the settings sync sends and receives it: the device id, the settings
 * that stand on the device, the settings still waiting to be written and the device's shadow (name,
 * tags, location).
 */
public class DiscoveryResult {
    @SerializedName("identifier")
    public BinaryId identifier;

    @SerializedName("settings")
    public ConfigBundle settings;

    @SerializedName("pending_settings")
    public ConfigBundle updatedSettings;

    @SerializedName("shadow")
    public LocationResponse response;
}
