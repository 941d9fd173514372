package app.core;

import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.Body;
import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.GET;
import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.POST;
import com.estimote.sdk.repackaged.retrofit_v1_9_0.retrofit.http.Path;

import java.util.List;

/**
 * The calls of the device vendor's cloud that {@link BeaconClient} makes, each answered to a {@link Callback}.
 * The routes of the device calls are those of {@link DeviceApi}; the routes of the other calls are not part of
 * this source, so that a call of one of them fails when the service factory reads the method.
 */
public interface CloudApi {
    void login(String login, String password, Callback<AccountInfo> callback);

    void getBeacons(Callback<List<OpenEvent>> callback);

    void getNearables(Callback<List<BeaconDevice>> callback);

    void syncNearable(String identifier, BeaconDevice state, Callback<BeaconDevice> callback);

    void updateBeacon(String mac, OpenEvent beacon, Callback<OpenEvent> callback);

    void setBeaconSecurity(String mac, JsonMap body, Callback<DeviceIdentity> callback);

    void remindPassword(AccountInfo account, Callback<Void> callback);

    void getBeaconEstimatedLifetime(String mac, Callback<BeaconConfig> callback);

    void getBeaconsColor(String macs, Callback<List<DeviceDescriptor>> callback);

    void getFirmwareV2(String identifier, Callback<FirmwareInfo> callback);

    void getFirmwareV1(String mac, Callback<List<FirmwareRelease>> callback);

    @GET("/v1/stickers/{identifier}/info")
    void getNearableDetails(@Path("identifier") String identifier, Callback<BeaconDevice> callback);

    void claimBeacon(String mac, JsonMap body, Callback<Void> callback);

    void getBeaconAuthorization(String mac, JsonMap body, Callback<ChallengeResponse> callback);

    void exchangeChallenges(String identifier, JsonMap body, Callback<ChallengeExchange> callback);

    void verifyChallengeResponse(String identifier, JsonMap body, Callback<Void> callback);

    void confirmNewAuthKey(String mac, Callback<Object> callback);

    @POST("/v2/devices/{identifier}")
    void synchronizeDeviceSettings(@Path("identifier") String identifier, @Body JsonElement settings,
            Callback<DiscoveryResult> callback);

    @GET("/v2/devices/{identifier}")
    void getDeviceSettings(@Path("identifier") String identifier, Callback<DiscoveryResult> callback);

    void storeErrorReports(String identifier, JsonElement reports, Callback<Void> callback);

    void updateTelemetry(JsonElement data, Callback<Void> callback);

    void postAnalyticsEvents(JsonElement data, Callback<Void> callback);
}
