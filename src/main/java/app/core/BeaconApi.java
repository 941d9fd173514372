/*
 * Retrofit declaration of a POST to /beaconinfo:getforobserved that sends the ObservationRequest
 * as the body and the API key as the "key" query parameter, and delivers a BeaconResponse through
 * the callback instead of a return value.
 */
package app.core;

import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.Body;
import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.POST;
import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.Query;

public interface BeaconApi {
    @POST("/beaconinfo:getforobserved")
    void getForObserved(@Body ObservationRequest request, @Query("key") String apiKey, Callback<BeaconResponse> callback);
}
