/*
 * Holds a beacon's option maps for advertising interval, range, power mode and broadcasting
 * schemes, each keyed by string to a TokenRecord. Gson SerializedName annotations set the JSON
 * name each map is read from. Four static string constants are built once, when the class loads.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.Map;

/** Option maps for advertising interval, range, power mode and broadcasting schemes. */
public class BeaconConfig {
  public static final String FIRST_KEY;
  public static final String SECOND_KEY;
  public static final String THIRD_KEY;
  public static final String FOURTH_KEY;

    @SerializedName("broadcasting_schemes")
    public final Map<String, TokenRecord> broadcastingSchemes;

    @SerializedName("power_mode")
    public final Map<String, TokenRecord> powerModes;

    /**
     * This JSON name is camelCase, unlike the snake_case names of the other maps, so changing it
     * changes which JSON field fills this map.
     */
    @SerializedName("advertisingInterval")
    public final Map<String, TokenRecord> advertisingIntervals;

    @SerializedName("range")
    public final Map<String, TokenRecord> ranges;

  // Decodes the key strings at class load.
  static {
      // Each code point's offset in its CharCodec is moved back by twice the seed plus its index,
      // then mapped back to a character; i counts what was written, so only that many chars form
      // the string.
      short s = (short) (OffsetSeed.key() ^ (0x11c5f49d ^ 0x11c5c317));
      int[] chars = new int["".length()];
      CodePointIterator it = new CodePointIterator("");
      int i = 0;
      while (it.hasNext()) {
          int codePoint = it.nextCodePoint();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          chars[i] = codec.toChar(codec.getOffset(codePoint) - (s + s + i));
          i++;
      }
      FIRST_KEY = new String(chars, 0, i);
      // The second constant's shift is the index times s2 XORed with s1, both seeds derived from
      // CodeMask and XorSeed keys.
      int mask1 = CodeMask.key() ^ (0x21fea66c ^ 0x5daf9009);
      int mask2 = XorSeed.key() ^ (0x4847af1a ^ 0x2b253dc1);
      short s1 = (short) (CodeMask.key() ^ mask1);
      short s2 = (short) (CodeMask.key() ^ mask2);
      int[] chars2 = new int["".length()];
      CodePointIterator it2 = new CodePointIterator("");
      int j = 0;
      while (it2.hasNext()) {
          int codePoint = it2.nextCodePoint();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          chars2[j] = codec.toChar(codec.getOffset(codePoint) - (j * s2 ^ s1));
          j++;
      }
      SECOND_KEY = new String(chars2, 0, j);
      int mask3 = StringKey.key() ^ (0x57dfcb75 ^ 0x25b36db5);
      // The last two constants go through shared decoder helpers, each seeded by a key XORed with
      // a constant.
      THIRD_KEY = TextDecoder.decode("\r", (short) (CodeMask.key() ^ mask3));
      int mask4 = XorSeed.key() ^ 0x6362d534;
      FOURTH_KEY = SymbolDecoder.decode("^", (short) (ShiftKey.key() ^ (0x58eb0fe1 ^ 0x4533b9d0 ^ 0xe2275f6e)), (short) (ShiftKey.key() ^ mask4));
  }

  /**
   * The four maps are stored as given, with no copy or null check. The parameter order differs
   * from the field order, so callers pass interval, range, power mode, then schemes.
   */
  public BeaconConfig(
      Map<String, TokenRecord> advertisingIntervals,
      Map<String, TokenRecord> ranges,
      Map<String, TokenRecord> powerModes,
      Map<String, TokenRecord> broadcastingSchemes) {
    this.advertisingIntervals = advertisingIntervals;
    this.ranges = ranges;
    this.powerModes = powerModes;
    this.broadcastingSchemes = broadcastingSchemes;
  }
}
