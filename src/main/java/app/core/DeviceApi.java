/*
 * Declares Retrofit 1.9 endpoints for device, sticker and beacon lookups and for posting device
 * settings. Each call is asynchronous and hands its parsed result to the given Callback, with the
 * String argument filling the matching path placeholder.
 */
package app.core;

import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.Body;
import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.GET;
import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.POST;
import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.Path;

public interface DeviceApi {
    @GET("/v2/devices/{identifier}")
    void deviceDetails(@Path("identifier") String str, Callback<DiscoveryResult> callback);

    @GET("/v1/stickers/{identifier}/info")
    void nearableDetails(@Path("identifier") String str, Callback<BeaconDevice> callback);

    @GET("/v1/beacons/{MAC}")
    void beaconDetails(@Path("MAC") String str, Callback<OpenEvent> callback);

    /**
     * The settings are sent as the JSON request body, and the reply is parsed into the same type
     * that deviceDetails returns.
     */
    @POST("/v2/devices/{identifier}")
    void updateDeviceSettings(@Path("identifier") String str, @Body JsonElement deviceSettings, Callback<DiscoveryResult> callback);
}
