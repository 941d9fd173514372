/*
 * Latitude and longitude pair that Gson reads and writes under the JSON names latitude and
 * longitude.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class GeoPoint2 {
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    
    public GeoPoint2(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
