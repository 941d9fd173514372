/*
 * Represents a wildcard type with exactly one upper bound and at most one lower bound, both stored
 * in canonical form. A lower bound forces the upper bound to Object. Equality defers to
 * GenericTypes.typeEquals against any WildcardType.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl2 implements WildcardType, Serializable {
  public final Type upperBound;
  public final Type lowerBound;
  public static final long serialVersionUID = 0;

  public WildcardTypeImpl2(Type[] upperBounds, Type[] lowerBounds) {
    // Both array sizes are checked before either array is read.
    Checks.checkArgument(lowerBounds.length <= 1);
    Checks.checkArgument(upperBounds.length == 1);
    if (lowerBounds.length == 1) {
      Checks.requireNonNull(lowerBounds[0]);
      TypeUtils.checkNotPrimitive(lowerBounds[0]);
      // When there is a lower bound, the given upper bound must be Object itself.
      Checks.checkArgument(upperBounds[0] == Object.class);
      lowerBound = GenericTypes.canonicalize(lowerBounds[0]);
      upperBound = Object.class;
    } else {
      Checks.requireNonNull(upperBounds[0]);
      TypeUtils.checkNotPrimitive(upperBounds[0]);
      lowerBound = null;
      upperBound = GenericTypes.canonicalize(upperBounds[0]);
    }
  }

  @Override public Type[] getUpperBounds() {
    // A new array is returned on each call, so callers cannot replace the stored bound through it.
    return new Type[] {upperBound};
  }

  @Override public Type[] getLowerBounds() {
    // With no lower bound, the shared EMPTY_TYPES array is returned.
    return lowerBound != null ? new Type[] {lowerBound} : TypeUtils.EMPTY_TYPES;
  }

  @Override public boolean equals(Object other) {
        return other instanceof WildcardType
                    && GenericTypes.typeEquals(this, (WildcardType) other);
        }

  @Override public int hashCode() {
        // Each present bound contributes 31 plus its hash, and an absent lower bound counts as 1.
        // A plain upper-bound wildcard therefore hashes to 1 XOR (31 + upper hash).
        return (lowerBound != null ? 31 + lowerBound.hashCode() : 1) ^ (31 + upperBound.hashCode());
        }

  @Override public String toString() {
        if (lowerBound != null) {
          short lowerKey = (short) (KeyProviderB.nextInt() ^ 0xfffff7ae);
          short lowerStep = (short) (KeyProviderB.nextInt() ^ 0xffff8dc6);
          int[] lowerChars = new int["".length()];
          CharCursor lowerCursor = new CharCursor("");
          int lowerLength = 0;
          while (lowerCursor.hasNext()) {
            int ch = lowerCursor.next();
            CharShifter shifter = CharShifter.forChar(ch);
            int code = shifter.toCode(ch);
            short[] shifts = KeyTable.VALUES;
            // Addition binds before XOR: for entry 4, index 1, step 2 and key 3 this is 4 XOR 5,
            // so the code drops by 1.
            lowerChars[lowerLength] = shifter.fromCode(code - (shifts[lowerLength % shifts.length] ^ lowerLength * lowerStep + lowerKey));
            lowerLength++;
          }
          String LOWER_BOUND_NAME = new String(lowerChars, 0, lowerLength);
          return new StringBuilder().append(LOWER_BOUND_NAME).append(TypeUtils.typeName(lowerBound)).toString();
        } else if (upperBound == Object.class) {
          // With an Object upper bound and no lower bound, the helper's text is returned alone,
          // with no type name.
          return Utils2.decodeShifted("", (short) (RandomState.getSeed() ^ 0x7da6));
        } else {
          short upperKey = (short) (RandomState.getSeed() ^ 0xf89);
          int[] upperChars = new int["".length()];
          CharCursor upperCursor = new CharCursor("");
          int upperLength = 0;
          while (upperCursor.hasNext()) {
            int ch = upperCursor.next();
            CharShifter shifter = CharShifter.forChar(ch);
            // Adds (key XOR index) to each code.
            upperChars[upperLength] = shifter.fromCode((upperKey ^ upperLength) + shifter.toCode(ch));
            upperLength++;
          }
          String UPPER_BOUND_NAME = new String(upperChars, 0, upperLength);
          return new StringBuilder().append(UPPER_BOUND_NAME).append(TypeUtils.typeName(upperBound)).toString();
        }
        }
}
