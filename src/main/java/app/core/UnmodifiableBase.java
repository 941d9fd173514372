/*
 * copy is final and always throws UnsupportedOperationException, and clone here delegates to it,
 * so neither produces a copy; cacheable defaults to true and cachedSize to -1.
 */
package app.core;

public abstract class UnmodifiableBase implements Copyable2 {

  @Override
  public final Copyable2 copy() {
    throw new UnsupportedOperationException(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x2567)));
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  public boolean cacheable = true;

  public int cachedSize = -1;


}
