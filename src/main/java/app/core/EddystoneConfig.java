/*
 * Settings record whose fields Gson fills from the JSON keys named in each SerializedName; the
 * boxed Integer fields stay null when their key is absent.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class EddystoneConfig extends RemoteSettings {

    @SerializedName("minor")
    public Integer minor;

    @SerializedName("broadcasting_scheme")
    public BroadcastingScheme scheme;

    @SerializedName("major")
    public Integer major;

    @SerializedName("eddystone_url")
    public String url;

    @SerializedName("uuid")
    public UUID uuid;
}
