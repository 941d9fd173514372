package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.List;

/** Body of the request that asks which beacons were observed. */
public class ObservationRequest {
    @SerializedName("observations")
    public List<TelemetryPayload> items;

    @SerializedName("namespacedTypes")
    public String key;
}
