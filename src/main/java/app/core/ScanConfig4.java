/*
 * Settings holding an identity key and an interval scaler, mapped to JSON names through Gson
 * annotations.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class ScanConfig4 extends RemoteSettings {

    @SerializedName("identity_key")
    public String identityKey;

    @SerializedName("interval_scaler")
    public Integer intervalScaler;

}
