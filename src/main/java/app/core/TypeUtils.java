/*
 * Reflection helpers for java.lang.reflect.Type. They find a type's raw class, compare types by
 * structure, walk a class hierarchy to the generic form of a supertype, and substitute type
 * variables from a concrete subclass. resolve chains these steps: getSupertype finds how cls names
 * the target, then resolveTypeIn and resolveTypeVariable replace its variables. The error builders
 * return IllegalArgumentException with a formatted message ending in the method's declaring class
 * and name, and the parameter variants report a one-based position. The other helpers check type
 * arguments, annotations and declared types, buffer a response body and rethrow fatal errors.
 */
package app.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.annotation.Nullable;

public final class TypeUtils {
    /**
     * Shared zero-length array, used as the lower bounds of wildcards rebuilt in resolveTypeIn;
     * with no elements it cannot be changed through sharing.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];

    /**
     * Same as buildMethodError, but with no cause attached.
     */
    public static RuntimeException newMethodError(Method method, String str, Object... objArr) {
        return buildMethodError(method, null, str, objArr);
    }

    public static RuntimeException buildMethodError(Method method, @Nullable Throwable throwable, String str, Object... objArr) {
        // String.format runs first, so each placeholder in str takes a value from objArr. The
        // message is the formatted text, a generated separator, the declaring class's simple name,
        // a second separator and the method name: a method foo on class Api ends with Api,
        // separator, foo.
        String format = String.format(str, objArr);
        StringBuilder builder = new StringBuilder().append(format);
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x83f);
        short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x421f);
        // decode the obfuscated text one code point at a time
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.fromValue(key + i + codec.toValue(codePoint) + offset);
            i++;
        }
        String message = builder.append(new String(iArr, 0, i)).append(method.getDeclaringClass().getSimpleName())
                .append(Utils2.decodeOffset("", (short) (RandomSource.nextInt2() ^ 0x772c))).append(method.getName()).toString();
        // The exception is returned rather than thrown, so callers write throw on the result and
        // their control flow stays visible to the compiler.
        return new IllegalArgumentException(message, throwable);
    }

    /**
     * i is zero-based and shown as i + 1, so parameter 0 is reported as position 1. The position
     * text is joined to str before formatting, so args still fill str's placeholders.
     */
    public static RuntimeException buildMethodErrorAt(Method method, Throwable throwable, int i, String str, Object... args) {
        return buildMethodError(method, throwable,
                str + CryptoUtil2.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 0x10f4), (short) (RandomSource.nextInt2() ^ 0x3e14)) + (i + 1)
                + TextTools.decodeSingle("", (short) (RandomState.getSeed() ^ 0x2c6b)), args);
    }

    public static RuntimeException parameterErrorWithCause(Method method, Throwable throwable, int i, String str, Object... args) {
        return buildMethodErrorAt(method, throwable, i, str, args);
    }

    public static RuntimeException parameterError(Method method, int i, String str, Object... objArr) {
        return buildParameterError(method, i, str, objArr);
    }

    /**
     * The one-based position is appended to str before newMethodError formats it: i = 2 shows 3.
     * No cause is attached.
     */
    public static RuntimeException buildParameterError(Method method, int i, String str, Object... objArr) {
        StringBuilder builder = new StringBuilder().append(str);
        short key = (short) (RandomSource.nextInt2() ^ 0x1005);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[index] = codec.fromValue(key + index + codec.toValue(codePoint));
            index++;
        }
        return newMethodError(method,
                builder.append(new String(iArr, 0, index)).append(i + 1).append(CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderB.getKey() ^ 0xfffff19e)))
                .toString(), objArr);
    }

    /**
     * Maps a Type to its erased class. A Class is returned as is, a parameterized type gives its
     * raw class, a generic array gives the array class of its component's raw class, a type
     * variable gives Object and a wildcard gives its first upper bound. Null is rejected by
     * requireNonNull. Any other Type implementation raises IllegalArgumentException naming the
     * type and its implementation class.
     */
    public static Class<?> getRawType2(Type type) {
        requireNonNull(type, TextTools.decodePair("", (short) (SeedState.getSeed() ^ 0xffffb4dc), (short) (SeedState.getSeed() ^ 0xffffc9fc)));
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType instanceof Class) {
                return (Class) rawType;
            }
            // A raw type that is not a Class raises a bare IllegalArgumentException.
            throw new IllegalArgumentException();
        } else if (type instanceof GenericArrayType) {
            // A zero-length array is created only to get its class: List<String>[] gives the class
            // of List[].
            return Array.newInstance(getRawType2(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        } else {
            if (type instanceof TypeVariable) {
                // Bounds are ignored, so T extends Number also gives Object.
                return Object.class;
            }
            if (type instanceof WildcardType) {
                // getUpperBounds reports Object when no upper bound is declared, so ? super
                // Integer gives Object.
                return getRawType2(((WildcardType) type).getUpperBounds()[0]);
            }
            StringBuilder builder = new StringBuilder();
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2943);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i] = codec.fromValue(key + key + i + codec.toValue(codePoint));
                i++;
            }
            StringBuilder builder1 = builder.append(new String(iArr, 0, i)).append(type);
            short key2 = (short) (SeedProvider.getSeed() ^ 0xffffa68c);
            short offset2 = (short) (SeedProvider.getSeed() ^ 0xffff9e7c);
            int[] iArr2 = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int i2 = 0;
            while (codePointIterator2.hasNext()) {
                int codePoint = codePointIterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr2[i2] = codec.fromValue(codec.toValue(codePoint) - (key2 + i2) - offset2);
                i2++;
            }
            String message = builder1.append(new String(iArr2, 0, i2)).append(type.getClass().getName()).toString();
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Compares types by structure, so types from different Type implementations that describe the
     * same type compare equal. Classes compare by equals, and identical references are equal at
     * once.
     */
    public static boolean equalTypes(Type type, Type type2) {
        boolean z = false;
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
            ParameterizedType parameterizedType = (ParameterizedType) type;
            ParameterizedType parameterizedType2 = (ParameterizedType) type2;
            Type ownerType = parameterizedType.getOwnerType();
            Type ownerType2 = parameterizedType2.getOwnerType();
            // Owners must both be null or be equal, and raw types must match. Type arguments are
            // then compared element by element with their own equals, not with a recursive
            // equalTypes call.
            if ((ownerType == ownerType2 || (ownerType != null && ownerType.equals(ownerType2))) && parameterizedType.getRawType().equals(parameterizedType2.getRawType())) {
                if (Arrays.equals(parameterizedType.getActualTypeArguments(), parameterizedType2.getActualTypeArguments())) {
                    z = true;
                }
                return z;
            }
            return false;
        } else if (type instanceof GenericArrayType) {
            if (!(type2 instanceof GenericArrayType)) {
                return false;
            }
            return equalTypes(((GenericArrayType) type).getGenericComponentType(), ((GenericArrayType) type2).getGenericComponentType());
        } else if (type instanceof WildcardType) {
            if (!(type2 instanceof WildcardType)) {
                return false;
            }
            WildcardType wildcardType = (WildcardType) type;
            WildcardType wildcardType2 = (WildcardType) type2;
            if (Arrays.equals(wildcardType.getUpperBounds(), wildcardType2.getUpperBounds()) && Arrays.equals(wildcardType.getLowerBounds(), wildcardType2.getLowerBounds())) {
                z = true;
            }
            return z;
        } else if (!(type instanceof TypeVariable)) {
            return false;
        } else {
            if (!(type2 instanceof TypeVariable)) {
                return false;
            }
            TypeVariable typeVariable = (TypeVariable) type;
            TypeVariable typeVariable2 = (TypeVariable) type2;
            // Type variables match when they come from the very same generic declaration and have
            // the same name.
            if (typeVariable.getGenericDeclaration() == typeVariable2.getGenericDeclaration() && typeVariable.getName().equals(typeVariable2.getName())) {
                z = true;
            }
            return z;
        }
    }

    /**
     * Returns the generic form in which cls refers to cls2, a supertype of it. For example, cls =
     * ArrayList and cls2 = List give List<E> from ArrayList's generic interfaces. type is returned
     * only when both classes are the same.
     */
    public static Type getSupertype(Type type, Class<?> cls, Class<?> cls2) {
        if (cls2 == cls) {
            return type;
        }
        Class<?> cls3;
        // Only the direct interfaces are searched here. When one of them extends cls2, the search
        // continues from that interface's generic form.
        if (cls2.isInterface()) {
            Class[] interfaces = cls.getInterfaces();
            int length = interfaces.length;
            for (int i = 0; i < length; i++) {
                if (interfaces[i] == cls2) {
                    return cls.getGenericInterfaces()[i];
                }
                if (cls2.isAssignableFrom(interfaces[i])) {
                    return getSupertype(cls.getGenericInterfaces()[i], interfaces[i], cls2);
                }
            }
        }
        // Each superclass step checks for an exact match first, then recurses into a superclass
        // that is a subtype of cls2, where its interfaces get searched too. The loop stops at
        // Object.
        if (!cls.isInterface()) {
            while (cls != Object.class) {
                cls3 = cls.getSuperclass();
                if (cls3 == cls2) {
                    return cls.getGenericSuperclass();
                }
                if (cls2.isAssignableFrom(cls3)) {
                    return getSupertype(cls.getGenericSuperclass(), cls3, cls2);
                }
                cls = cls3;
            }
        }
        // If no path is found, the raw cls2 is returned without type arguments.
        return cls2;
    }

    /**
     * obj.equals is used, so obj must not be null. A missing element raises NoSuchElementException
     * instead of returning -1.
     */
    public static int indexOf(Object[] objArr, Object obj) {
        for (int i = 0; i < objArr.length; i++) {
            if (obj.equals(objArr[i])) {
                return i;
            }
        }
        throw new NoSuchElementException();
    }

    /**
     * A Class gives its binary name, such as java.lang.String or Outer$Inner. Any other type gives
     * its toString.
     */
    public static String typeName(Type type) {
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    /**
     * Example: MyList extends ArrayList<String>, with cls = MyList and cls2 = List. getSupertype
     * reaches List<E> through ArrayList, then resolveTypeIn finds E declared by ArrayList, sees
     * that MyList names ArrayList<String>, takes argument 0 and returns List<String>. cls2 must be
     * a supertype of cls, or the call throws.
     */
    public static Type resolve(Type type, Class<?> cls, Class<?> cls2) {
        if (!cls2.isAssignableFrom(cls)) {
            throw new IllegalArgumentException();
        }
        return resolveTypeIn(type, cls, getSupertype(type, cls, cls2));
    }

    /**
     * Replaces the type variables in type2 with what cls, seen from the context type, supplies.
     * Arrays, parameterized types and wildcards are rebuilt only when a part changed, which
     * identity comparison detects, so an unchanged input comes back as the same object.
     */
    public static Type resolveTypeIn(Type type, Class<?> cls, Type type2) {
        Type componentType;
        Type resolveTypeIn;
        // A variable may resolve to another variable, which is resolved again. The loop stops when
        // resolution hands back the same variable, meaning it cannot be resolved further.
        while (type2 instanceof TypeVariable) {
            TypeVariable typeVariable = (TypeVariable) type2;
            type2 = resolveTypeVariable(type, cls, typeVariable);
            if (type2 == typeVariable) {
                return type2;
            }
        }
        if (type2 instanceof Class) {
            Class cls2 = (Class) type2;
            Type type3 = cls2;
            // An array class is replaced by a generic array type only when its component resolves
            // to a different object. Otherwise the class itself is returned.
            if (cls2.isArray()) {
                componentType = cls2.getComponentType();
                resolveTypeIn = resolveTypeIn(type, cls, componentType);
                return componentType != resolveTypeIn ? new GenericArrayTypeImpl2(resolveTypeIn) : type3;
            }
        }
        if (type2 instanceof GenericArrayType) {
            GenericArrayType genericArrayType = (GenericArrayType) type2;
            componentType = genericArrayType.getGenericComponentType();
            resolveTypeIn = resolveTypeIn(type, cls, componentType);
            return componentType != resolveTypeIn ? new GenericArrayTypeImpl2(resolveTypeIn) : genericArrayType;
        } else if (type2 instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type2;
            componentType = parameterizedType.getOwnerType();
            Type resolveTypeIn2 = resolveTypeIn(type, cls, componentType);
            // The owner type is resolved as well, and z records whether any part has changed so
            // far.
            boolean z = resolveTypeIn2 != componentType;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            int length = actualTypeArguments.length;
            for (int i = 0; i < length; i++) {
                resolveTypeIn = resolveTypeIn(type, cls, actualTypeArguments[i]);
                if (resolveTypeIn != actualTypeArguments[i]) {
                    if (!z) {
                        // On the first changed argument the array is cloned, and writes go to the
                        // clone, leaving the array read from the input untouched.
                        actualTypeArguments = (Type[]) actualTypeArguments.clone();
                        z = true;
                    }
                    actualTypeArguments[i] = resolveTypeIn;
                }
            }
            return z ? new ParameterizedTypeImpl(resolveTypeIn2, parameterizedType.getRawType(), actualTypeArguments) : parameterizedType;
        } else {
            if (type2 instanceof WildcardType) {
                WildcardType wildcardType = (WildcardType) type2;
                Type[] lowerBounds = wildcardType.getLowerBounds();
                Type[] upperBounds = wildcardType.getUpperBounds();
                // A super-bounded wildcard is rebuilt with an Object upper bound and the resolved
                // lower bound. Only single bounds are handled; a wildcard with several bounds is
                // returned unchanged.
                if (lowerBounds.length == 1) {
                    resolveTypeIn = resolveTypeIn(type, cls, lowerBounds[0]);
                    if (resolveTypeIn != lowerBounds[0]) {
                        return new WildcardTypeImpl(new Type[]{Object.class}, new Type[]{resolveTypeIn});
                    }
                } else if (upperBounds.length == 1) {
                    resolveTypeIn = resolveTypeIn(type, cls, upperBounds[0]);
                    if (resolveTypeIn != upperBounds[0]) {
                        return new WildcardTypeImpl(new Type[]{resolveTypeIn}, EMPTY_TYPES);
                    }
                }
            }
            // Classes, variables that cannot be resolved and unchanged wildcards all pass through
            // as given.
            return type2;
        }
    }

    /**
     * Only variables declared by a class can be resolved. The code finds how cls names that
     * declaring class and, if it is parameterized, takes the argument at the variable's position.
     * A raw supertype, such as class Foo extends ArrayList with no arguments, leaves the variable
     * as it is.
     */
    public static Type resolveTypeVariable(Type type, Class<?> cls, TypeVariable<?> typeVariable) {
        Class declaringClass = getDeclaringClass(typeVariable);
        if (declaringClass == null) {
            return typeVariable;
        }
        Type supertype = getSupertype(type, cls, declaringClass);
        if (supertype instanceof ParameterizedType) {
            return ((ParameterizedType) supertype).getActualTypeArguments()[indexOf(declaringClass.getTypeParameters(), typeVariable)];
        }
        return typeVariable;
    }

    @Nullable
    public static Class<?> getDeclaringClass(TypeVariable<?> typeVariable) {
        GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
        return genericDeclaration instanceof Class ? (Class) genericDeclaration : null;
    }

    /**
     * Primitive classes such as int.class are rejected, while Integer.class and any type that is
     * not a Class pass.
     */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class) {
            if (((Class) type).isPrimitive()) {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * The argument is returned so the check can be used inline in an expression.
     */
    public static <T> T requireNonNull(@Nullable T t, String str) {
        Objects.requireNonNull(t, str);
        return t;
    }

    /**
     * Returns true on the first annotation that is an instance of cls, and false for an empty
     * array.
     */
    public static boolean isAnnotationPresent(Annotation[] annotationArr, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotationArr) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the whole source into memory, which consumes the original body, and returns a new body
     * with the same content type and the original's reported length, backed by the buffer.
     */
    public static ResponseBody3 bufferedCopy(ResponseBody3 responseBody) throws IOException {
        Buffer2 buffer2 = new Buffer2();
        responseBody.source().readAll(buffer2);
        return ResponseBody3.createFromSource(responseBody.contentType(), responseBody.contentLength(), buffer2);
    }

    /**
     * An interface with no superinterfaces passes. An interface that extends another one, or any
     * class, throws, each with its own message.
     */
    public static <T> void validateInterfaceOrClass(Class<T> cls) {
        if (cls.isInterface()) {
            if (cls.getInterfaces().length > 0) {
                throw new IllegalArgumentException(CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffa86b), (short) (SeedState.getSeed() ^ 0xffffb6c6)));
            }
            return;
        }
        short key = (short) (KeyProviderB.getKey() ^ 0xffffeed5);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.fromValue(codec.toValue(codePoint) - (key ^ i));
            i++;
        }
        throw new IllegalArgumentException(new String(iArr, 0, i));
    }

    /**
     * An index outside the arguments raises an exception that names the index, the argument count
     * and the type. A wildcard gives its first upper bound: List<? extends Number> at index 0
     * gives Number, and List<?> gives Object.
     */
    public static Type getTypeArgument(int i, ParameterizedType parameterizedType) {
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        if (i < 0 || i >= actualTypeArguments.length) {
            int length = actualTypeArguments.length;
            StringBuilder builder = new StringBuilder().append(Utils2.decodeShifted("", (short) (SeedProvider.getSeed() ^ 0xffffe08c)))
                    .append(i);
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7188);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int index = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[index] = codec.fromValue((key ^ index) + codec.toValue(codePoint));
                index++;
            }
            throw new IllegalArgumentException(builder.append(new String(iArr, 0, index)).append(length)
                    .append(StringDecoder.decode("", (short) (SeedHolder.getSeed() ^ 0x2254), (short) (SeedHolder.getSeed() ^ 0x4000)))
                    .append(parameterizedType).toString());
        }
        Type type = actualTypeArguments[i];
        return type instanceof WildcardType ? ((WildcardType) type).getUpperBounds()[0] : type;
    }

    /**
     * Callers must pass an in-range index and, for a wildcard argument, one with a super bound,
     * since no check is done here.
     */
    public static Type getLowerBoundArgument(int i, ParameterizedType parameterizedType) {
        Type type = parameterizedType.getActualTypeArguments()[i];
        return type instanceof WildcardType ? ((WildcardType) type).getLowerBounds()[0] : type;
    }

    /**
     * Returns true if a type variable or a wildcard, even ? extends Number, appears anywhere
     * within type, and false for a Class. Only the arguments of a parameterized type are searched.
     * Null and unknown Type kinds fall through and throw.
     */
    public static boolean hasTypeVariable(@Nullable Type type) {
        if (type instanceof Class) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (hasTypeVariable(argument)) {
                    return true;
                }
            }
            return false;
        } else if (type instanceof GenericArrayType) {
            return hasTypeVariable(((GenericArrayType) type).getGenericComponentType());
        } else {
            if (type instanceof TypeVariable) {
                return true;
            }
            if (type instanceof WildcardType) {
                return true;
            }
            // Null needs its own text here, because type.getClass() would throw on it.
            String typeClassName = type == null ? Utils2.decodeTriple("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x157d))
                    : type.getClass().getName();
            StringBuilder builder = new StringBuilder()
                    .append(CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 0x1eeb))).append(type);
            short seed = (short) (SeedHolder.getSeed() ^ 0x1b74);
            short seed2 = (short) (SeedHolder.getSeed() ^ 0x1322);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i) + seed2);
                i++;
            }
            throw new IllegalArgumentException(builder.append(new String(iArr, 0, i)).append(typeClassName).toString());
        }
    }

    /**
     * VirtualMachineError (for example OutOfMemoryError), ThreadDeath and LinkageError are thrown
     * again. Any other throwable returns normally, so the caller can go on handling it.
     */
    public static void rethrowIfFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }
}
