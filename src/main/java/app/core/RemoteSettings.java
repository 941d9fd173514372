/*
 * Holds named settings as nullable boxed fields mapped to JSON keys by SerializedName, so a
 * missing key leaves null rather than zero or false.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class RemoteSettings {
    @SerializedName("name")
    public String name;

    @SerializedName("power")
    public Integer power;

    @SerializedName("enabled")
    public Boolean enabled;

    @SerializedName("interval")
    public Integer interval;

    @SerializedName("index")
    public Integer index;
}
