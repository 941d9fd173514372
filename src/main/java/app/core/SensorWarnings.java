package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

/**
 * Warning flags that a device reports with its sensor readings.
 */
public class SensorWarnings {
    @SerializedName("primary")
    public Boolean primary;

    @SerializedName("secondary")
    public Boolean secondary;
}
