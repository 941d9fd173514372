/*
 * Maps ConditionalMode to and from JSON. deserialize compares the JSON string case-insensitively
 * with a name computed from two seed keys, and serialize writes one of two computed strings.
 */
package app.core;

import java.lang.reflect.Type;

/**
 * Converts {@link ConditionalMode} to and from a JSON string value.
 */
public class StateDeserializer implements TypeSerializer<ConditionalMode>, Serializer3<ConditionalMode> {

  @Override
  public ConditionalMode deserialize(JsonElement json, Type typeOfT, JsonDeserializer context) throws JsonParseException {
    String stringValue = json.getAsString();
    short key = (short) (SeedState.getSeed() ^ 0xfffff069);
    short key2 = (short) (SeedState.getSeed() ^ 0xffffbf11);
    int[] iArr = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      iArr[i] = codec.encode(codec.decode(codePoint) - (key + i) - key2);
      i++;
    }
    // Only that one name yields FLIP_TO_SLEEP; any other string falls back to OFF.
    return new String(iArr, 0, i).equalsIgnoreCase(stringValue) ? ConditionalMode.FLIP_TO_SLEEP : ConditionalMode.OFF;
  }

  @Override
  public JsonElement serialize(ConditionalMode src, Type typeOfSrc, AdapterFactory2 context) {
    // OFF is written as one string and every other mode as the second.
    return src == ConditionalMode.OFF ?
            new PrimitiveValue(Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 20182)))
            : new PrimitiveValue(CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 29422)));
  }
}
