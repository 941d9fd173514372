/*
 * Immutable pairing of a Flavor colour and a MAC address string, with JSON key names fixed by the
 * repackaged Gson annotations. toString places the two fields between decoded label strings.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class DeviceDescriptor {

  /**
   * The annotation fixes the JSON key, so renaming the field leaves the wire format unchanged.
   */
  @SerializedName("color")
  public final Flavor color;

  @SerializedName("mac")
  public final String macAddress;

  public DeviceDescriptor(final Flavor color,
      final String macAddress) {
    this.color = color;
    this.macAddress = macAddress;
  }

  @Override
  public String toString() {
    return CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffcd9f), (short) (SeedState.getSeed() ^ 0xffffc6ca)) + color + CipherReflectionUtil.decodeStringWithXor("", (short) (KeySource.key() ^ 0xffff8320)) + macAddress + "";
  }

}
