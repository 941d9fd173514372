/*
 * Gson fills each field from the JSON key named in its SerializedName rather than the Java name;
 * for example, non_strict_mode_enabled fills nonStrictModeEnabled.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * Config JSON object with identity and security fields.
 */
public class ConfigPayload extends RemoteSettings {
  @SerializedName("uuid") public UUID uuid;
  /**
   * Boxed types let a missing JSON key stay null, so it can be told apart from 0 or false.
   */
  @SerializedName("major") public Integer major;
  @SerializedName("minor") public Integer minor;
  @SerializedName("security") public ScalerConfig security;
  @SerializedName("non_strict_mode_enabled") public Boolean nonStrictModeEnabled;
}
