package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model holding a list of beacon descriptions.
 *
 */
public class BeaconResponse {

    @SerializedName("beacons") public List<BeaconDescriptor> beacons;
}
