/*
 * Creates an empty EnumSet for the stored type. The type must be parameterized and its first type
 * argument must be a Class; otherwise construct throws ProcessingException with a message followed
 * by the type.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * A {@link ObjectConstructor} that creates an empty EnumSet for a parameterized EnumSet type.
 */
public class EnumSetConstructor implements ObjectConstructor {
  public final ConstructorConstructor constructorConstructor;
  public final Type type;

  public EnumSetConstructor(ConstructorConstructor constructorConstructor, Type type) {
    this.constructorConstructor = constructorConstructor;
    this.type = type;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Object construct() {
    final Type elementType = type;
    String message = CryptoUtil.decode("", (short) (RandomState.getSeed() ^ 0x4ea), (short) (RandomState.getSeed() ^ 0x5529));
    if (!(elementType instanceof ParameterizedType)) {
      throw new ProcessingException(message + type.toString());
    }

    // For EnumSet<Color> this yields Color.class and then EnumSet.noneOf(Color.class); a wildcard
    // or type variable argument fails the next check.
    Type typeArgument = ((ParameterizedType) elementType).getActualTypeArguments()[0];
    if (!(typeArgument instanceof Class)) {
      throw new ProcessingException(message + type.toString());
    }

    return EnumSet.noneOf((Class) typeArgument);
  }
}
