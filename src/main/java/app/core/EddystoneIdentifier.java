/*
 * Holds an Eddystone namespace and instance identifier, which Gson maps from the snake_case JSON
 * keys named in the annotations.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

/**
 * RemoteSettings values for Eddystone identifier
 */
public class EddystoneIdentifier extends RemoteSettings {

    @SerializedName("namespace_id")
    public String namespaceId;

    @SerializedName("instance_id")
    public String instanceId;
}
