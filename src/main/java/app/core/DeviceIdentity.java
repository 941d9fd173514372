/*
 * Gson-mapped pair of a MAC address string and an integer id, serialized under the keys "mac" and
 * "real_id". toString puts each value after a label built at runtime, wraps it in single quotes,
 * and closes with a brace. A null realId appears as the text null.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class DeviceIdentity
{
  @SerializedName("mac")
  public final String mac;
  @SerializedName("real_id")
  public final Integer realId;
  
  public DeviceIdentity(String mac, Integer realId)
  {
    this.mac = mac;
    this.realId = realId;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    short seed = (short)(SecureRandomSource.getSeedInt() ^ 0x4661);
    // decode the obfuscated prefix
    int[] codes = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int count = 0;
    while (iterator.hasNext())
    {
      int c = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      // Each code point is moved up by the seed plus its index within the string.
      codes[count] = codec.fromValue(seed + count + codec.toValue(c));
      count++;
    }
    return builder.append(new String(codes, 0, count)).append(mac).append('\'')
      .append(AppUtils.decodeStringOffset("", (short)(SeedState.getSeed() ^ 0xFFFFCAAD))).append(realId).append('\'')
      .append('}').toString();
  }
}
