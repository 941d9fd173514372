/*
 * Wraps one component type as a GenericArrayType. It compares equal to any GenericArrayType
 * implementation that GenericTypes.typeEquals accepts, and prints as the component's type name
 * followed by a suffix decoded at run time.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl2 implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl2(Type type) {
        this.componentType = type;
    }

    public Type getGenericComponentType() {
        return this.componentType;
    }

    public boolean equals(Object o) {
        return o instanceof GenericArrayType && GenericTypes.typeEquals(this, (GenericArrayType) o);
    }

    public int hashCode() {
        // The hash is the component's hash alone; the constructor accepts any value, so a null
        // component makes this throw NullPointerException.
        return this.componentType.hashCode();
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append(GenericTypes.typeName(this.componentType));
        // the array suffix is decoded at run time
        short key = (short) (KeyProviderB.getKey() ^ -1871);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(nextCodePoint);
            // Each code point is decoded, lowered by key plus its position, and re-encoded. The
            // array is sized by the literal's char count, which is never below its code point
            // count, and only the first i slots are used.
            codePoints[i] = codec.encode(codec.decode(nextCodePoint) - ((key) + i));
            i++;
        }
        return append.append(new String(codePoints, 0, i)).toString();
    }
}
