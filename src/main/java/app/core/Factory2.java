package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the implementation of a {@link Clock} type, either by class name or through
 * {@link ServiceLoader}.
 */
public abstract class Factory2<T extends Clock> {

  public static final Logger LOGGER = Logger.getLogger(Factory2.class.getName());

  public static String defaultImplName = TextDecoder.decodeWithKey("",
      (short) (SeedTable.getKeySeed() ^ 0xffffae12));

  /**
   * Creates an instance. The implementation class is loaded by name; if it is missing, the
   * instances of {@code baseClass} that the factories registered with
   * {@link java.util.ServiceLoader} make are collected.
   * A single instance is returned as is, none gives null, and several are merged by a static
   * method of {@code baseClass} that takes a {@link Collection}.
   *
   * @param baseClass A Base class for an instance.
   * @param <T> An instance type.
   * @return The instance, or null if none is registered.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Clock> T create(Class<T> baseClass) {

    ClassLoader loader = Factory2.class.getClassLoader();
    String implName;
    if (baseClass.equals(Clock.class)) {
      implName = defaultImplName;
    } else if (baseClass.getPackage().equals(Factory2.class.getPackage())) {
        implName = String.format(FormatDecoder.decode("", (short) (SeedTable.getKeySeed() ^ 0xffff9e9b)),
            baseClass.getPackage().getName(), baseClass.getSimpleName());
      } else {
        throw new IllegalArgumentException(baseClass.getName());
      }

    try {
      Class<?> implClazz = Class.forName(implName, true, loader);

      Factory2<?> creator;
      try {
        creator = (Factory2<?>) implClazz.getConstructor().newInstance();
      } catch (NoSuchMethodException e) {
        throw new IllegalStateException(e);
      } catch (InstantiationException e) {
        throw new IllegalStateException(e);
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      } catch (InvocationTargetException e) {
        throw new IllegalStateException(e);
      }
      return baseClass.cast(creator.build());
    } catch (ClassNotFoundException e) {
      // No class of that name; fall back to the service loader below.
    }

    // Collect the instances of baseClass that the registered factories make.
    ServiceLoader<?> loader2 = ServiceLoader.load(Factory2.class, loader);
    Iterator<?> it = loader2.iterator();
    List<T> results = new ArrayList<>();
    while (it.hasNext()) {
      try {
        Factory2<?> creator = (Factory2<?>) it.next();
        Object member = creator.build();
        if (baseClass.isInstance(member)) {
          results.add(baseClass.cast(member));
        }
      } catch (ServiceConfigurationError e) {
        String message = TextDecoder.decodeWithKeys("",
            (short) (SeedRegister.getKeySeed() ^ 0xfffff99a),
            (short) (SeedRegister.getKeySeed() ^ 0xfffff1b3)) + baseClass.getSimpleName();
        String sourceClass = NameDecoder.decode("", (short) (SeedStore.getKeySeed() ^ 0x58c7));
        short key = (short) (KeyProviderA.getKeySeed() ^ 0x74e0);
        short step = (short) (KeyProviderA.getKeySeed() ^ 0x745d);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int i = 0;
        while (chars.hasNext()) {
          int c = chars.next();
          CharMapper mapper = CharMapper.forChar(c);
          codes[i] = mapper.fromCode(mapper.toCode(c) - (i * step ^ key));
          i++;
        }
        LOGGER.logp(Level.SEVERE, sourceClass, new String(codes, 0, i), message, e);
      }
    }

    if (results.size() == 1) {
      return results.get(0);
    }

    if (results.size() == 0) {
      return null;
    }

    // Several instances: merge them through the type's static method.
    String joinName = CipherReflectionUtil.decodeStringWithXor("", (short) (SeedStore.getKeySeed() ^ 0x44be));
    Method method;
    try {
      method = baseClass.getMethod(joinName, Collection.class);
      return (T) method.invoke(null, results);
    } catch (NoSuchMethodException e) {
      throw new IllegalStateException(e);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns the instance this factory provides.
   *
   * @return One instance.
   */
  public abstract T build();
}
