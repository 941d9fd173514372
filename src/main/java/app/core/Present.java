/*
 * Holds one reference, which may be null, and get returns it unchanged. Equality compares the held
 * references through ObjectHelper.areEqual, and the hash is derived from the reference alone.
 * toString places the reference's text between two decoded strings.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Present<T> implements ValueSupplier<T>, Serializable {
  @NullableDecl
  public final T reference;

  public Present(@NullableDecl T reference) {
    this.reference = reference;
  }

  @Override
  public final T get() {
    return reference;
  }

  @Override
  public final boolean equals(@NullableDecl Object object) {
    if (object instanceof Present) {
      Present<?> other = (Present<?>) object;
      return ObjectHelper.areEqual(reference, other.reference);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashing a one-element array gives 31 plus the reference's hash, or exactly 31 when the
    // reference is null.
    return Arrays.hashCode(new Object[] {reference});
  }

  @Override
  public final String toString() {
    String text = String.valueOf(reference);
    // The capacity is only a sizing hint: the text length plus 22.
    int capacity = String.valueOf(text).length() + 22;
    StringBuilder builder = new StringBuilder(capacity);
    short firstKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x24a8);
    short secondKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5cd3);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      // Each code point moves by secondKey minus firstKey minus its index; for example, firstKey
      // 3, secondKey 10 and index 1 add 6.
      codes[index] = mapper.fromCode(mapper.toCode(codePoint) - (firstKey + index) + secondKey);
      index++;
    }
    return builder.append(new String(codes, 0, index)).append(text)
        .append(SymbolDecoder.unscramble("", (short) (SeedState.getSeed() ^ 0xfffff86d), (short) (SeedState.getSeed() ^ 0xffffb625))).toString();
  }
}
