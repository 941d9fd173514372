/*
 * Gson-bound holder pairing general settings and beacon payload data with the JSON keys named by
 * SerializedName.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class ConfigBundle {
    @SerializedName("general")
    public GeneralSettings general;
    @SerializedName("advertisers")
    public BeaconPayload advertisers;
}
