/*
 * Builds a form body from URL-encoded key=value pairs joined by '&' in a StringBuilder, then wraps
 * the bytes in a RequestBody2. The media type is parsed once, in the static initializer, from a
 * string built by a code-point loop. The charset name used for encoding is fetched on every
 * addParam call.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builder for form bodies.
 */
public final class FormBodyBuilder {

  public static final MediaType3 CONTENT_TYPE;

  public final StringBuilder builder = new StringBuilder();

  static {
    // Runs once per class load; every builder shares CONTENT_TYPE.
    short mask = (short) (RandomState.getSeed() ^ 0x6a6c);
    int[] chars = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int value = codec.toValue(codePoint);
      short[] keys = DecodeKeys.VALUES;
      // + binds tighter than ^, so each value drops by keys[index % keys.length] ^ (mask + index).
      chars[index] = codec.fromValue(value - (keys[index % keys.length] ^ mask + index));
      index++;
    }
    CONTENT_TYPE = MediaType3.parse(new String(chars, 0, index));
  }

  /** Add new key-value pairs to the form body */
  public FormBodyBuilder addParam(String key, String value) {
    String charset = CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5d50), (short) (SecureRandomSource2.getFallbackInt() ^ 0x33bd));
    // Only pairs after the first get a separator: ("a","1") then ("b","2") gives "a=1&b=2".
    if (builder.length() > 0) builder.append('&');
    try {
      // Keys and values are both encoded, so '&' or '=' inside them cannot split a pair.
      builder.append(URLEncoder.encode(key, charset)).append('=').append(URLEncoder.encode(value, charset));
    } catch (UnsupportedEncodingException e) {
      // Will not happen.
      throw new AssertionError(e);
    }
    return this;
  }

  /** Build the form body */
  public RequestBody2 build() {
    // With no pairs added, build throws instead of returning an empty body.
    if (builder.length() == 0) {
      throw new IllegalStateException(Utils2.decodeSum("", (short) (SeedState.getSeed() ^ 0xffffd38d), (short) (SeedState.getSeed() ^ 0xffff975d)));
    }
    byte[] bytes = builder.toString().getBytes(ObjectUtils.CHARSET);
    return RequestBody2.createFromBytes(CONTENT_TYPE, bytes);
  }
}
