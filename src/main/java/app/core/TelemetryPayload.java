package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

/** Telemetry payload with its timestamp and advertised id. */
public class TelemetryPayload {

  @SerializedName("advertisedId")
  public ItemRef advertisedId;

  /** Timestamp in milliseconds, kept as a string. */
  @SerializedName("timestampMs")
  public String timestampMs;

  @SerializedName("telemetry")
  public String telemetry;
}
