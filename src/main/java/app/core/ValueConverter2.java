/*
 * Converts values to and from a serializable form, tests support, and supplies value equality,
 * hashing with a recursion parent, and conversion to a MapEntry or maps.
 */
package app.core;

import java.util.Map;

public interface ValueConverter2 {
    
    Object toSerializable(final Object object);

    Object fromSerializable(final Object value);

    boolean isSupported(final Object object);
    
    Object valEquals(final Object one, final Object two);

    int valHashcode(final int initialHash, final Object object, final Object recursionParent);

    MapEntry<?, ?> toTable(final Object object);

    Map<?, ?> toMap(final Object object);

    Map<?, ?> toUnmodifiableMap(final Object object);
}
