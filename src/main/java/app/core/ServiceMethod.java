/*
 * Turns a service interface method into a ServiceMethod. It first parses the method's request
 * annotations, then rejects return types that contain a type variable or are void by throwing a
 * method error. Only after both checks does it hand off to CallServiceMethod.create. The error
 * messages are built at runtime from encoded strings.
 */
package app.core;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class ServiceMethod<T> {
  public static <T> ServiceMethod<T> parseAnnotations(ServiceBuilder serviceBuilder, Method method) {
    // Parsing runs before the return-type checks, so problems in the annotations are reported
    // first.
    RequestFactory requestFactory = RequestFactory.parse(serviceBuilder, method);

    Type returnType = method.getGenericReturnType();
    // A return type that still contains a type variable throws, with the offending type passed as
    // the message argument.
    if (TypeUtils.hasTypeVariable(returnType)) {
      Object[] args = new Object[]{ returnType };
      short key = (short) (KeySource.key() ^ 0x481c);
      short offset = (short) (KeySource.key() ^ 0x3d54);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharMapper mapper = CharMapper.of(codePoint);
        codePoints[i] = mapper.encode(key + i + mapper.decode(codePoint) + offset);
        i++;
      }
      throw TypeUtils.newMethodError(method, new String(codePoints, 0, i), args);
    }
    // A void return type throws, and the message takes no arguments.
    if (returnType == void.class) {
      Object[] args = new Object[0];
      throw TypeUtils.newMethodError(method,
          TextTools.decode("",
              (short) (SeedSource.seed() ^ 0xffff81a1),
              (short) (SeedSource.seed() ^ 0xffffff6c)), args);
    }

    return CallServiceMethod.create(serviceBuilder, method, requestFactory);
  }

  public abstract
  @Nullable T invoke(Object[] args);
}
