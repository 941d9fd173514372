/*
 * Represents a wildcard type with exactly one upper bound and at most one lower bound. The
 * constructor validates the bound arrays and reduces them to two fields. A lower-bounded wildcard
 * stores its lower bound with Object as the upper bound; otherwise the lower bound is null. The
 * getters rebuild arrays from these fields, equals accepts any WildcardType through
 * TypeUtils.equalTypes, and toString picks one of three forms from the same fields.
 */
package app.core;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

import javax.annotation.Nullable;

public final class WildcardTypeImpl implements WildcardType {
    /**
     * Null when the wildcard has no lower bound; getLowerBounds, hashCode and toString test for
     * that.
     */
    @Nullable
    public final Type lowerBound;
    /**
     * Never null after construction, and Object.class whenever a lower bound is present.
     */
    public final Type upperBound;

    /**
     * More than one lower bound fails before the upper bound count is checked. Example: upper
     * [Object.class] with lower [String.class] stores String and Object; upper [Number.class] with
     * lower [] stores Number and null; upper [Number.class] with lower [String.class] throws.
     */
    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        } else if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        } else if (lowerBounds.length == 1) {
            // A null element throws NullPointerException here, before it is passed to
            // TypeUtils.checkNotPrimitive.
            Objects.requireNonNull(lowerBounds[0]);
            TypeUtils.checkNotPrimitive(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = lowerBounds[0];
            this.upperBound = Object.class;
        } else {
            Objects.requireNonNull(upperBounds[0]);
            TypeUtils.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    /**
     * A new array is built on each call, so callers writing into it do not change this object.
     */
    public Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    public Type[] getLowerBounds() {
        if (this.lowerBound == null) {
            return TypeUtils.EMPTY_TYPES;
        }
        return new Type[]{this.lowerBound};
    }

    public boolean equals(Object obj) {
        return obj instanceof WildcardType && TypeUtils.equalTypes(this, (WildcardType) obj);
    }

    public int hashCode() {
        // Example: with no lower bound the right side is 1, so the hash is (31 + upper hash) ^ 1;
        // a lower bound contributes its hash plus 31 instead.
        return (31 + this.upperBound.hashCode()) ^ (this.lowerBound != null ? this.lowerBound.hashCode() + 31 : 1);
    }

    public String toString() {
        // This branch must come first, because lower-bounded wildcards also have Object as the
        // upper bound and would otherwise take the second branch.
        if (this.lowerBound != null) {
            StringBuilder builder = new StringBuilder();
            short key = (short) (SeedState.getSeed() ^ -19449);
            short step = (short) (SeedState.getSeed() ^ -17549);
            int[] codePoints = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int nextCodePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(nextCodePoint);
                codePoints[i] = codec.encode(codec.decode(nextCodePoint) - (i * step ^ key));
                i++;
            }
            return builder.append(new String(codePoints, 0, i)).append(TypeUtils.typeName(this.lowerBound)).toString();
        } else if (this.upperBound == Object.class) {
            short key = (short) (RandomState.getSeed() ^ 27995);
            int[] codePoints = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int nextCodePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(nextCodePoint);
                codePoints[i] = codec.encode(codec.decode(nextCodePoint) - (key ^ i));
                i++;
            }
            return new String(codePoints, 0, i);
        } else {
            StringBuilder builder = new StringBuilder();
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 4463);
            short step = (short) (SecureRandomSource2.getFallbackInt() ^ 27495);
            int[] codePoints = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int nextCodePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(nextCodePoint);
                int decoded = codec.decode(nextCodePoint);
                short[] table = KeyTable.VALUES;
                // Because ^ binds looser than + and *, each shift is the table entry XOR (position
                // * step + key).
                codePoints[i] = codec.encode(decoded - (table[i % table.length] ^ i * step + key));
                i++;
            }
            return builder.append(new String(codePoints, 0, i)).append(TypeUtils.typeName(this.upperBound)).toString();
        }
    }
}
