/*
 * Instantiator marked NOT_COMPLIANT whose getValue never returns. It builds a message at runtime
 * and throws WrappedRuntimeException on every call. The constructor ignores the class it is given.
 */
package app.core;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

@Instantiator(Typology.NOT_COMPLIANT)
public class NotCompliantInstantiator<T> implements ValueSource<T>
{
  public NotCompliantInstantiator(Class<T> resultClass) {}
  
  @Override
  public T getValue()
  {
    short s1 = (short)(SecureRandomSource2.getFallbackInt() ^ 0x16EF);
    short s2 = (short)(SecureRandomSource2.getFallbackInt() ^ 0x30A0);
    // decode the obfuscated exception message
    int[] codes = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int count = 0;
    while (iterator.hasNext())
    {
      int c = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      // The shift per code point is s1 plus the index minus s2.
      codes[count] = codec.fromValue(s1 + count + codec.toValue(c) - s2);
      count++;
    }
    String message = new String(codes, 0, count);
    throw new WrappedRuntimeException(message);
  }
}
