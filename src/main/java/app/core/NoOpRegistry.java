/*
 * Resolver that reports no class as supported; resolve always throws IllegalStateException with a
 * message computed from the shared seed.
 */
package app.core;

public final class NoOpRegistry
  implements TypeResolver {

  @Override
  public final boolean isSupported(Class<?> clazz) {
    return false;
  }

  @Override
  public final ResolvedMember resolve(Class<?> clazz) {
    short key = (short) (RandomState.getSeed() ^ 0x5e62);
    // decode the obfuscated message
    int[] chars = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each message code point is 2 × key + i + the input code point.
      chars[i] = codec.encode(key + key + i + codec.decode(codePoint));
      i++;
    }
    throw new IllegalStateException(new String(chars, 0, i));
  }
}
