/*
 * Represents a Java type, including generic ones, as a value, paired with its raw class and a hash
 * computed once. The type is either captured from an anonymous subclass's type argument or given
 * directly, and is canonicalized in both cases. Assignability checks walk a parameterized type's
 * supertypes, interfaces first and then the superclass. On the way they bind each class's type
 * variables to the actual arguments seen, so a variable can be compared with the target's
 * arguments. Equality delegates to GenericTypes.typesEqual.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

public class TypeToken<T> {

  public final Class<? super T> rawType;
  public final Type type;
  public final int hash;

  public TypeToken() {
    // For new TypeToken<List<String>>() {}, the anonymous class's generic superclass is
    // TypeToken<List<String>>, so List<String> is captured.
    this.type = captureSuperclassType(getClass());
    this.rawType = (Class<? super T>) GenericTypes.getRawType(type);
    // The hash is computed once here because the type never changes after construction.
    this.hash = type.hashCode();
  }

  public TypeToken(Type type) {
    this.type = GenericTypes.canonicalize(Preconditions4.requireNonNull(type));
    this.rawType = (Class<? super T>) GenericTypes.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  public static Type captureSuperclassType(Class<?> subclass) {
    Type superclass = subclass.getGenericSuperclass();
    // A plain Class superclass means the subclass gave no type argument, so there is nothing to
    // capture.
    if (superclass instanceof Class) {
      throw new RuntimeException(CipherReflectionUtil.decodeStringWithXor("",
          (short)(SecureRandomSource.getSeedInt() ^ 0x5a17)));
    }
    ParameterizedType parameterized = (ParameterizedType) superclass;
    // Only the first type argument is taken, which is TypeToken's own single parameter.
    return GenericTypes.canonicalize(parameterized.getActualTypeArguments()[0]);
  }

  public final Class<? super T> getRawType() {
    return rawType;
  }

  public final Type getType() {
    return type;
  }

  @Deprecated
  public boolean isAssignableFromClass(Class<?> their) {
    return isAssignableFrom(their);
  }

  @Deprecated
  public boolean isAssignableFrom(Type that) {
    if (that == null) {
      return false;
    }
    if (this.type.equals(that)) {
      return true;
    }
    if (type instanceof Class) {
      // For a plain class target only raw classes are compared, so type arguments on the other
      // side are ignored.
      return rawType.isAssignableFrom(GenericTypes.getRawType(that));
    } else if (type instanceof ParameterizedType) {
      return isAssignable(that, (ParameterizedType) type, new HashMap<String, Type>());
    } else if (type instanceof GenericArrayType) {
      return rawType.isAssignableFrom(GenericTypes.getRawType(that))
          && isGenericArrayAssignable(that, (GenericArrayType) type);
    } else {
      throw typeMismatch(type, Class.class, ParameterizedType.class, GenericArrayType.class);
    }
  }

  @Deprecated
  public boolean isAssignableFromToken(TypeToken<?> their) {
    return this.isAssignableFrom(their.getType());
  }

  public static boolean isGenericArrayAssignable(Type from, GenericArrayType to) {
    Type toGenericComponentType = to.getGenericComponentType();
    if (toGenericComponentType instanceof ParameterizedType) {
      Type t = from;
      if (from instanceof GenericArrayType) {
        t = ((GenericArrayType) from).getGenericComponentType();
      } else if (from instanceof Class) {
        Class<?> classType = (Class<?>) from;
        // Strips every array level, so String[][] yields String, which is then checked against the
        // target's parameterized component.
        for (t = classType; classType.isArray(); t = classType) {
          classType = classType.getComponentType();
        }
      }
      return isAssignable(t, (ParameterizedType) toGenericComponentType, new HashMap<String, Type>());
    }
    // A component that is not parameterized needs no further check, because the caller has already
    // compared the raw types.
    return true;
  }

  public static boolean isAssignable(Type from, ParameterizedType to,
      Map<String, Type> typeVarMap) {

    // Null arrives when the walk passes the top of a hierarchy, since Object and interfaces report
    // a null generic superclass; that branch then ends as false.
    if (from == null) {
      return false;
    }

    if (to.equals(from)) {
      return true;
    }

    Class<?> clazz = GenericTypes.getRawType(from);
    ParameterizedType ptype = null;
    if (from instanceof ParameterizedType) {
      ptype = (ParameterizedType) from;
    }

    if (ptype != null) {
      Type[] tArgs = ptype.getActualTypeArguments();
      TypeVariable<?>[] tParams = clazz.getTypeParameters();
      for (int i = 0; i < tArgs.length; i++) {
        Type arg = tArgs[i];
        TypeVariable<?> var = tParams[i];
        // Follows chains of variables through the map. For example, checking ArrayList<String>
        // against List<String> binds E to String, and the List<E> interface then resolves its E to
        // String. An unbound variable resolves to null.
        while (arg instanceof TypeVariable) {
          TypeVariable<?> v = (TypeVariable<?>) arg;
          arg = typeVarMap.get(v.getName());
        }
        typeVarMap.put(var.getName(), arg);
      }
      if (matchesArguments(ptype, to, typeVarMap)) {
        return true;
      }
    }
    Type[] interfaces = clazz.getGenericInterfaces();
    for (Type i : interfaces) {
      // Each branch gets its own copy of the bindings, so one interface's bindings cannot leak
      // into a sibling or into the superclass.
      if (isAssignable(i, to, new HashMap<String, Type>(typeVarMap))) {
        return true;
      }
    }
    Type superclass = clazz.getGenericSuperclass();
    return isAssignable(superclass, to, new HashMap<String, Type>(typeVarMap));
  }

  public static boolean matchesArguments(ParameterizedType from, ParameterizedType to,
      Map<String, Type> typeVarMap) {

    if (from.getRawType().equals(to.getRawType())) {
      Type[] fArgs = from.getActualTypeArguments();
      Type[] tArgs = to.getActualTypeArguments();
      // Both argument arrays belong to the same raw type here, so they have equal length.
      for (int i = 0; i < fArgs.length; i++) {
        if (!matchesVariable(fArgs[i], tArgs[i], typeVarMap)) {
          return false;
        }
      }
    } else {
      return false;
    }

    return true;
  }

  public static AssertionError typeMismatch(
      Type type, Class<?>... expected) {
    StringBuilder builder = new StringBuilder(AppUtils.decodeStringOffset("",
        (short)(KeyProviderB.key() ^ 0xffffd5a4)));
    for (Class<?> clazz : expected) {
      StringBuilder named = builder.append(clazz.getName());
      short separatorKey = (short) (KeyProviderB.key() ^ 0xffff84af);
      short separatorShift = (short) (KeyProviderB.key() ^ 0xffffe577);
      int[] separatorCodes = new int["".length()];
      CodePointReader separatorReader = new CodePointReader("");
      int separatorLength = 0;
      while (separatorReader.hasNext()) {
        int codePoint = separatorReader.next();
        CharCodec codec = CharCodec.of(codePoint);
        separatorCodes[separatorLength] =
            codec.fromValue(separatorKey + separatorLength + codec.toValue(codePoint) - separatorShift);
        separatorLength++;
      }
      named.append(new String(separatorCodes, 0, separatorLength));
    }
    StringBuilder detail = builder.append(TextTools.decodeWithKey("",
        (short)(KeySource.key() ^ 0xffffe10e)))
        .append(type.getClass().getName());
    short detailKey = (short) (RandomState.getSeed() ^ 0x28c0);
    short detailStep = (short) (RandomState.getSeed() ^ 0x7e0b);
    int[] detailCodes = new int["".length()];
    CodePointReader detailReader = new CodePointReader("");
    int detailLength = 0;
    while (detailReader.hasNext()) {
      int codePoint = detailReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      detailCodes[detailLength] = codec.fromValue(codec.toValue(codePoint) - (detailLength * detailStep ^ detailKey));
      detailLength++;
    }
    detail.append(new String(detailCodes, 0, detailLength))
        .append(type.toString())
        .append('.');
    // The error is returned rather than thrown, so callers write throw typeMismatch(...) and the
    // compiler sees that branch end.
    return new AssertionError(builder.toString());
  }

  public static boolean matchesVariable(Type from, Type to, Map<String, Type> typeVarMap) {
    if (to.equals(from)) {
      return true;
    }
    if (from instanceof TypeVariable) {
      // A variable matches when the binding recorded for its name equals the target argument; an
      // unbound name matches nothing.
      return to.equals(typeVarMap.get(((TypeVariable<?>) from).getName()));
    }

    return false;
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof TypeToken<?> && GenericTypes.typesEqual(type, ((TypeToken<?>) o).type);
  }

  @Override
  public final String toString() {
    return GenericTypes.typeToString(type);
  }

  public static TypeToken<?> of(Type type) {
    return new TypeToken<Object>(type);
  }

  public static <T> TypeToken<T> of(Class<T> type) {
    return new TypeToken<T>(type);
  }

  /**
   * huW returns the same as getType.
   */
  public final Type huW() {
    return getType();
  }

  /**
   * UuW returns the same as getRawType.
   */
  public final Class<? super T> UuW() {
    return getRawType();
  }

  /**
   * ofType and ofClass forward to the matching overload of of.
   */
  public static TypeToken<?> ofType(Type type) {
    return of(type);
  }

  public static <T> TypeToken<T> ofClass(Class<T> type) {
    return of(type);
  }
}
