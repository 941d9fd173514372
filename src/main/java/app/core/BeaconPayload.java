/*
 * Data holder that Gson fills from a JSON object whose keys name beacon frame types, each key
 * mapping to a list of frames of that type. Gson leaves a field null when its key is absent, so
 * readers check a list before use.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeaconPayload {
    @SerializedName("eddystone_eid")
    public List<ScanConfig4> eddystoneEidFrames;
    /**
     * Four keys (eddystone_telemetry, estimote_location, estimote_telemetry and connectivity)
     * share the RemoteSettings element type, so their lists are told apart only by field, not by
     * class.
     */
    @SerializedName("eddystone_telemetry")
    public List<RemoteSettings> eddystoneTelemetryFrames;
    @SerializedName("eddystone_uid")
    public List<EddystoneIdentifier> eddystoneUidFrames;
    @SerializedName("eddystone_url")
    public List<EddystoneUrl> eddystoneUrlFrames;
    @SerializedName("estimote_location")
    public List<RemoteSettings> locationFrames;
    @SerializedName("estimote_telemetry")
    public List<RemoteSettings> telemetryFrames;
    @SerializedName("connectivity")
    public List<RemoteSettings> connectivityFrames;
    @SerializedName("generic")
    public List<PayloadResponse> genericFrames;
    @SerializedName("ibeacon")
    public List<ConfigPayload> ibeaconFrames;
    @SerializedName("nearable")
    public List<EddystoneConfig> nearableFrames;
}
