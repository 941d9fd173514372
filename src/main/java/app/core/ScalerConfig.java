/*
 * JSON-mapped settings with an enabled flag and an interval scaler. Boxed types let Gson leave a
 * field null when its key is absent.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class ScalerConfig {

    @SerializedName("enabled")
    public Boolean enabled;

    @SerializedName("interval_scaler")
    public Integer intervalScaler;
}
