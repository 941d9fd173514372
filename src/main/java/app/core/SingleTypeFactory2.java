/*
 * Factory that returns its one stored adapter only for exactly one raw class, and null for any
 * other type. Because the raw types are compared with ==, subclasses get null too. toString joins
 * runtime-built labels with the class name and the adapter.
 */
package app.core;

public final class SingleTypeFactory2
  implements TypeFactory
{
  public final Class rawType;
  public final JsonTypeAdapter delegate;
  
  public SingleTypeFactory2(Class rawType, JsonTypeAdapter delegate)
  {
    this.rawType = rawType;
    this.delegate = delegate;
  }
  
  @Override
  public <T> JsonTypeAdapter<T> createAdapter(final JsonCodec gson, final TypeToken<T> type)
  {
    return type.getRawType() == rawType ? delegate : null;
  }
  
  @Override
  public String toString()
  {
    return Utils2.decodeTriple("", (short)(RandomState.getSeed() ^ 0x74D5)) + rawType.getName() + CryptoUtil2.decodeXorString("", (short)(KeySource.key() ^ 0xFFFFE654)) + delegate + CipherReflectionUtil.decodeStringWithOffset("\n", (short)(SecureRandomSource2.getFallbackInt() ^ 0x6769), (short)(SecureRandomSource2.getFallbackInt() ^ 0x58D7));
  }
}
