package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A parameterized type made while resolving type variables ({@link GenericTypes#resolve}, {@link TypeUtils}):
 * its owner, its raw type and its type arguments; equal to any {@link ParameterizedType} with the same parts.
 */
public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        this.ownerType = ownerType;
        this.rawType = rawType;
        this.typeArguments = typeArguments.clone();
        for (Type argument : this.typeArguments) {
            if (argument == null) throw new NullPointerException();
            GenericTypes.checkNotPrimitive(argument);
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType && GenericTypes.typeEquals(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ GenericTypes.hashCodeOf(ownerType);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(GenericTypes.typeName(rawType));
        if (typeArguments.length == 0) return result.toString();
        result.append('<').append(GenericTypes.typeName(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            result.append(", ").append(GenericTypes.typeName(typeArguments[i]));
        }
        return result.append('>').toString();
    }
}
