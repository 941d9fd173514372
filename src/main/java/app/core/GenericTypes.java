/*
 * Utilities for reasoning about java.lang.reflect types: reducing a type to its raw class,
 * comparing types structurally, finding how a class parameterizes one of its supertypes, and
 * substituting type variables with the arguments a subclass supplies. getSupertype chains these
 * steps: getSupertypeArgument walks interfaces and superclasses to the generic form of the wanted
 * supertype, then resolve replaces its type variables through resolveTypeVariable. canonicalize
 * rewrites arrays, parameterized and wildcard types into GenericArrayTypeImpl2,
 * ParameterizedTypeImpl and WildcardTypeImpl so they compare alike. getRawType, typesEqual,
 * typeToString and checkNotPrimitive only forward to other methods here.
 */
package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.NoSuchElementException;

public final class GenericTypes {
    /**
     * Shared zero-length array returned by emptyTypes and used as the lower bounds of a resolved
     * upper-bounded wildcard; having no elements, it has no content to alter.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];
    
    /**
     * Null maps to 0, so an optional part such as an owner type can be hashed without a null
     * check; hashCodeOf2 behaves the same.
     */
    public static int hashCodeOf(final Object o) {
        return (o != null) ? o.hashCode() : 0;
    }
    
    public static Type[] emptyTypes() {
        return GenericTypes.EMPTY_TYPES;
    }
    
    public static void checkNotPrimitive(final Type type) {
        checkNotPrimitive2(type);
    }
    
    /**
     * Reduces any Type to a Class, e.g. List<String> gives List.class, T[] gives Object[].class
     * because the type variable becomes Object, and ? extends Number gives Number.class via its
     * first upper bound.
     */
    public static Class<?> getRawType3(final Type type) {
        if (type instanceof Class) {
            return (Class<?>)type;
        }
        if (type instanceof ParameterizedType) {
            final Type rawType = ((ParameterizedType)type).getRawType();
            if (!(rawType instanceof Class)) {
                throw new IllegalArgumentException();
            }
            return (Class<?>)rawType;
        }
        else if (type instanceof GenericArrayType) {
            // Creating a zero-length array of the component class is how its array class is
            // obtained, e.g. String gives String[].class.
            return Array.newInstance(getRawType3(((GenericArrayType)type).getGenericComponentType()), 0).getClass();
        }
        else {
            if (type instanceof TypeVariable) {
                return (Class<?>)Object.class;
            }
            if (type instanceof WildcardType) {
                // A wildcard always reports at least one upper bound (Object when none is
                // written), so index 0 exists.
                return getRawType3(((WildcardType)type).getUpperBounds()[0]);
            }
            // The parts of the exception message are decoded at run time.
            final String typeDescription;
            // Any other Type implementation, or null, ends up here; the description is the runtime
            // class name, or a separately built text for null, where there is no class to name.
            if (type == null) {
                final short nullKey = (short)(KeyProviderB.key() ^ 0xffffc9ae);
                final int[] nullCodes = new int["".length()];
                final CodePointIterator nullIterator = new CodePointIterator("");
                int nullCount = 0;
                while (nullIterator.hasNext()) {
                    final int codePoint = nullIterator.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    final int code = codec.toCode(codePoint);
                    final short[] keys = KeyTable.KEYS;
                    nullCodes[nullCount] = codec.fromCode(code - (keys[nullCount % keys.length] ^ nullKey + nullCount));
                    ++nullCount;
                }
                typeDescription = new String(nullCodes, 0, nullCount);
            }
            else {
                typeDescription = type.getClass().getName();
            }
            final StringBuilder sb = new StringBuilder();
            final short prefixKey = (short)(KeySource.key() ^ 0xffffdcae);
            final short prefixShift = (short)(KeySource.key() ^ 0xffffa514);
            final int[] prefixCodes = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int prefixCount = 0;
            while (it.hasNext()) {
                final int codePoint = it.next();
                final CharCodec charCodec = CharCodec.forCodePoint(codePoint);
                prefixCodes[prefixCount] = charCodec.fromCode(charCodec.toCode(codePoint) - (prefixKey + prefixCount) + prefixShift);
                ++prefixCount;
            }
            // The message is the prefix text, then the offending type itself, then the suffix text
            // and the description chosen above.
            final StringBuilder message = sb.append(new String(prefixCodes, 0, prefixCount)).append(type);
            final short suffixKey = (short)(KeySource.key() ^ 0xffffdd3f);
            final short suffixShift = (short)(KeySource.key() ^ 0xfffff609);
            final int[] suffixCodes = new int["".length()];
            it = new CodePointIterator("");
            int suffixCount = 0;
            while (it.hasNext()) {
                final int codePoint = it.next();
                final CharCodec charCodec = CharCodec.forCodePoint(codePoint);
                suffixCodes[suffixCount] = charCodec.fromCode(suffixKey + suffixCount + charCodec.toCode(codePoint) + suffixShift);
                ++suffixCount;
            }
            throw new IllegalArgumentException(message.append(new String(suffixCodes, 0, suffixCount)).append(typeDescription).toString());
        }
    }
    
    /**
     * Structural equality for Types from any implementation: both must be the same kind with equal
     * parts. Classes use equals; parameterized types compare owner, raw type and arguments;
     * generic arrays compare components; wildcards compare both bound lists; type variables
     * compare declaring element by identity and name. Every other pairing is false.
     */
    public static boolean typeEquals(final Type type, final Type type2) {
        if (type == type2) {
            return true;
        }
        if (type instanceof Class) {
            return type.equals(type2);
        }
        if (type instanceof ParameterizedType) {
            if (!(type2 instanceof ParameterizedType)) {
                return false;
            }
            final ParameterizedType parameterizedType = (ParameterizedType)type;
            final ParameterizedType parameterizedType2 = (ParameterizedType)type2;
            // Owner types go through the null-tolerant equal because a top-level class's
            // parameterized type has a null owner.
            return equal(parameterizedType.getOwnerType(), parameterizedType2.getOwnerType()) && parameterizedType.getRawType().equals(parameterizedType2.getRawType()) && Arrays.equals(parameterizedType.getActualTypeArguments(), parameterizedType2.getActualTypeArguments());
        }
        else if (type instanceof GenericArrayType) {
            if (!(type2 instanceof GenericArrayType)) {
                return false;
            }
            final GenericArrayType genericArrayType = (GenericArrayType)type;
            final GenericArrayType genericArrayType2 = (GenericArrayType)type2;
            return typeEquals(genericArrayType.getGenericComponentType(), genericArrayType2.getGenericComponentType());
        }
        else if (type instanceof WildcardType) {
            if (!(type2 instanceof WildcardType)) {
                return false;
            }
            final WildcardType wildcardType = (WildcardType)type;
            final WildcardType wildcardType2 = (WildcardType)type2;
            return Arrays.equals(wildcardType.getUpperBounds(), wildcardType2.getUpperBounds()) && Arrays.equals(wildcardType.getLowerBounds(), wildcardType2.getLowerBounds());
        }
        else {
            if (type instanceof TypeVariable) {
                if (!(type2 instanceof TypeVariable)) {
                    return false;
                }
                final TypeVariable typeVariable = (TypeVariable)type;
                final TypeVariable typeVariable2 = (TypeVariable)type2;
                // Identity of the declaration keeps List's E and ArrayList's E apart even though
                // both are named E.
                return typeVariable.getGenericDeclaration() == typeVariable2.getGenericDeclaration() && typeVariable.getName().equals(typeVariable2.getName());
            }
            return false;
        }
    }
    
    /**
     * Returns the generic form in which clazz extends or implements supertype, e.g. class A
     * extends B<String> with supertype B gives B<String>. The superclass argument is the known
     * generic form of clazz, returned when clazz is the supertype itself, and is then reused as
     * the walk cursor. Interfaces are searched first, recursing into one that leads to the target;
     * otherwise the superclass chain is climbed, recursing into a superclass that reaches the
     * target indirectly.
     */
    public static Type getSupertypeArgument(Type superclass, Class<?> clazz, final Class<?> supertype) {
        if (supertype == clazz) {
            return superclass;
        }
        Label_0045: {
            if (!supertype.isInterface()) {
                break Label_0045;
            }
            final Class<?>[] interfaces = clazz.getInterfaces();
            for (int length = interfaces.length, i = 0; i < length; ++i) {
                if (interfaces[i] == supertype) {
                    // getInterfaces and getGenericInterfaces list in the same order, so index i
                    // gives the generic form of interfaces[i].
                    return clazz.getGenericInterfaces()[i];
                }
                if (supertype.isAssignableFrom(interfaces[i])) {
                    return getSupertypeArgument(clazz.getGenericInterfaces()[i], interfaces[i], supertype);
                }
            }
            break Label_0045;
        }
        superclass = (Type)clazz;
        // An interface has no superclass chain to climb, so the raw supertype is returned when the
        // interface search found nothing.
        if (clazz.isInterface()) {
            return (Type)supertype;
        }
        Class<?> superclass2;
        while (superclass != Object.class) {
            superclass2 = ((Class)superclass).getSuperclass();
            if (superclass2 == supertype) {
                return ((Class)superclass).getGenericSuperclass();
            }
            if (supertype.isAssignableFrom(superclass2)) {
                return getSupertypeArgument(((Class)superclass).getGenericSuperclass(), superclass2, supertype);
            }
            superclass = (Type)superclass2;
        }
        return supertype;
    }
    
    /**
     * Position of the first element equal to o; absence throws NoSuchElementException rather than
     * returning -1, and o must be non-null since equals is called on it.
     */
    public static int indexOf(final Object[] array, final Object o) {
        for (int i = 0; i < array.length; ++i) {
            if (o.equals(array[i])) {
                return i;
            }
        }
        throw new NoSuchElementException();
    }
    
    public static boolean equal(final Object o, final Object obj) {
        return o == obj || (o != null && o.equals(obj));
    }
    
    public static int hashCodeOf2(final Object o) {
        return (o != null) ? o.hashCode() : 0;
    }
    
    /**
     * Classes print with getName, e.g. java.lang.String, while other types use toString; type must
     * be non-null.
     */
    public static String typeName(final Type type) {
        return (type instanceof Class) ? ((Class)type).getName() : type.toString();
    }
    
    /**
     * Checks that clazz really is a subtype of clazz2, then finds how clazz extends clazz2 and
     * resolves its variables against type, the generic form of clazz; e.g. ArrayList<String>,
     * ArrayList, Collection gives Collection<String> after List's E resolves to ArrayList's E and
     * then to String.
     */
    public static Type getSupertype(final Type type, final Class<?> clazz, final Class<?> clazz2) {
        if (!clazz2.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException();
        }
        return resolve(type, clazz, getSupertypeArgument(type, clazz, clazz2));
    }
    
    // Replaces type variables inside type2 by the arguments known from type and clazz.
    public static Type resolve(final Type type, final Class<?> clazz, Type type2) {
        // A variable may resolve to another class's variable, so substitution repeats until a
        // non-variable appears; a variable that cannot be resolved comes back unchanged and stops
        // the loop.
        while (type2 instanceof TypeVariable) {
            final TypeVariable typeVariable = (TypeVariable)type2;
            type2 = resolveTypeVariable(type, clazz, typeVariable);
            if (type2 == typeVariable) {
                return type2;
            }
        }
        // An array class changes only when its component resolves differently, and then becomes a
        // generic array type.
        if (type2 instanceof Class && ((Class)type2).isArray()) {
            final Class clazz2 = (Class)type2;
            final Class<?> componentType = clazz2.getComponentType();
            final Type resolve = resolve(type, clazz, componentType);
            if (componentType != resolve) {
                return (Type)new GenericArrayTypeImpl2(resolve);
            }
            return (Type)clazz2;
        }
        else if (type2 instanceof GenericArrayType) {
            final GenericArrayType genericArrayType = (GenericArrayType)type2;
            final Type genericComponentType = genericArrayType.getGenericComponentType();
            final Type resolve2 = resolve(type, clazz, genericComponentType);
            if (genericComponentType != resolve2) {
                return (Type)new GenericArrayTypeImpl2(resolve2);
            }
            return (Type)genericArrayType;
        }
        else if (type2 instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType)type2;
            final Type ownerType = parameterizedType.getOwnerType();
            final Type resolve3 = resolve(type, clazz, ownerType);
            // Copy-on-write: the argument array is cloned only at the first changed argument, and
            // an unchanged type returns the original instance, so callers detect change with !=.
            boolean b = resolve3 != ownerType;
            Type[] array = parameterizedType.getActualTypeArguments();
            for (int length = array.length, i = 0; i < length; ++i) {
                final Type resolve4 = resolve(type, clazz, array[i]);
                if (resolve4 != array[i]) {
                    if (!b) {
                        array = array.clone();
                        b = true;
                    }
                    array[i] = resolve4;
                }
            }
            if (b) {
                return (Type)new ParameterizedTypeImpl(resolve3, parameterizedType.getRawType(), array);
            }
            return (Type)parameterizedType;
        }
        else {
            if (type2 instanceof WildcardType) {
                final WildcardType wildcardType = (WildcardType)type2;
                final Type[] lowerBounds = wildcardType.getLowerBounds();
                final Type[] upperBounds = wildcardType.getUpperBounds();
                // A lower-bounded wildcard keeps Object as its upper bound; otherwise a single
                // upper bound is resolved with no lower bounds, and an unchanged wildcard is
                // returned as it is.
                if (lowerBounds.length == 1) {
                    final Type lowerBound = resolve(type, clazz, lowerBounds[0]);
                    if (lowerBound != lowerBounds[0]) {
                        return (Type)new WildcardTypeImpl(new Type[] { Object.class }, new Type[] { lowerBound });
                    }
                }
                else if (upperBounds.length == 1) {
                    final Type upperBound = resolve(type, clazz, upperBounds[0]);
                    if (upperBound != upperBounds[0]) {
                        return (Type)new WildcardTypeImpl(new Type[] { upperBound }, GenericTypes.EMPTY_TYPES);
                    }
                }
            }
            return type2;
        }
    }
    
    /**
     * Finds the argument the subtype supplies for typeVariable: gets the generic supertype form of
     * the variable's declaring class and takes the argument at the variable's index among that
     * class's parameters. Variables of methods or constructors, and raw supertypes, leave the
     * variable unresolved.
     */
    public static Type resolveTypeVariable(final Type type, final Class<?> clazz, final TypeVariable<?> typeVariable) {
        final Class<?> declaringClass = getDeclaringClass(typeVariable);
        if (declaringClass == null) {
            return typeVariable;
        }
        final Type supertypeArgument = getSupertypeArgument(type, clazz, declaringClass);
        if (supertypeArgument instanceof ParameterizedType) {
            return ((ParameterizedType)supertypeArgument).getActualTypeArguments()[indexOf(declaringClass.getTypeParameters(), typeVariable)];
        }
        return typeVariable;
    }
    
    /**
     * Null when the variable is declared by a method or constructor rather than a class.
     */
    public static Class<?> getDeclaringClass(final TypeVariable<?> typeVariable) {
        final GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
        return (genericDeclaration instanceof Class) ? ((Class)genericDeclaration) : null;
    }
    
    public static Class<?> getRawType(final Type type) {
        return getRawType3(type);
    }

    public static boolean typesEqual(final Type type, final Type type2) {
        return typeEquals(type, type2);
    }

    public static String typeToString(final Type type) {
        return typeName(type);
    }

    /** The type in a form that is equal to any other form of it: arrays, parameterized and wildcard types as ours. */
    public static Type canonicalize(final Type type) {
        if (type instanceof Class) {
            final Class<?> clazz = (Class<?>) type;
            // int[][].class becomes a generic array of a generic array of int, recursing per
            // dimension.
            return clazz.isArray() ? new GenericArrayTypeImpl2(canonicalize(clazz.getComponentType())) : clazz;
        }
        if (type instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType) type;
            return new ParameterizedTypeImpl(parameterizedType.getOwnerType(), parameterizedType.getRawType(), parameterizedType.getActualTypeArguments());
        }
        if (type instanceof GenericArrayType) {
            return new GenericArrayTypeImpl2(((GenericArrayType) type).getGenericComponentType());
        }
        if (type instanceof WildcardType) {
            final WildcardType wildcardType = (WildcardType) type;
            return new WildcardTypeImpl(wildcardType.getUpperBounds(), wildcardType.getLowerBounds());
        }
        return type;
    }

    /**
     * Accepts a GenericArrayType or an array Class; any other Type fails the cast to Class.
     */
    public static Type getArrayComponentType(final Type array) {
        return (array instanceof GenericArrayType) ? ((GenericArrayType) array).getGenericComponentType() : ((Class<?>) array).getComponentType();
    }

    /**
     * Rejects primitive classes such as int.class; every other type passes.
     */
    public static void checkNotPrimitive2(final Type type) {
        if (type instanceof Class && ((Class)type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }
}
