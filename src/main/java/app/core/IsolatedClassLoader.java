package app.core;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.WeakHashMap;

/**
 * A class loader which hands out a few fixed classes directly (e.g. {@link ArrayAccessor},
 * {@link ServiceMarker}) and can define others from bytes.
 */
public class IsolatedClassLoader extends ClassLoader {
  public static final WeakHashMap<ClassLoader, WeakReference<IsolatedClassLoader>> loaders =
      new WeakHashMap<>();
  public static final ClassLoader ownLoader = getLoaderOf(IsolatedClassLoader.class);
  public static volatile Method reflectedMethod;
  public static volatile IsolatedClassLoader defaultLoader = new IsolatedClassLoader(ownLoader);

  /** Returns a {@link IsolatedClassLoader} for the given {@link Class}. */
  public static IsolatedClassLoader forClass(Class<?> clazz) {
    ClassLoader parent = getLoaderOf(clazz);

    // Return default loader if parent is same as this class's
    if (ownLoader.equals(parent)) {
      if (defaultLoader == null) {
        synchronized (loaders) {
          if (defaultLoader == null) {
            defaultLoader = new IsolatedClassLoader(ownLoader);
          }
        }
      }
      return defaultLoader;
    }

    synchronized (loaders) {
      WeakReference<IsolatedClassLoader> ref = loaders.get(parent);
      if (ref != null) {
        IsolatedClassLoader loader = ref.get();
        if (loader != null) {
          return loader;
        } else {
          loaders.remove(parent);
        }
      }
      IsolatedClassLoader loader = new IsolatedClassLoader(parent);
      loaders.put(parent, new WeakReference<IsolatedClassLoader>(loader));
      return loader;
    }
  }

  /** Deletes a {@link IsolatedClassLoader} for the given parent loader. */
  public static void removeLoader(ClassLoader parents) {
    if (ownLoader.equals(parents)) {
      defaultLoader = null;
    } else {
      synchronized (loaders) {
        loaders.remove(parents);
      }
    }
  }

  public static int cachedLoaderCount() {
    int size = loaders.size();
    if (defaultLoader != null) {
      size++;
    }
    return size;
  }

  public IsolatedClassLoader(ClassLoader parent) {
    super(parent);
  }

  @Override
  public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    if (name.equals(ArrayAccessor.class.getName())) {
      return ArrayAccessor.class;
    }

    if (name.equals(ServiceMarker.class.getName())) {
      return ServiceMarker.class;
    }

    if (name.equals(Factory.class.getName())) {
      return Factory.class;
    }

    if (name.equals(DescriptorRegistry.class.getName())) {
      return DescriptorRegistry.class;
    }

    return super.loadClass(name, resolve);
  }

  /** Defines a class from the given bytes. */
  public Class<?> defineClassFromBytes(String name, byte[] bytes) throws ClassFormatError {
    try {
      // First try through the reflected method on the parent loader.
      return (Class<?>)
          getReflectedMethod()
              .invoke(
                  getParent(),
                  name,
                  bytes,
                  0,
                  bytes.length,
                  getClass().getProtectionDomain());
    } catch (Exception ex) {
      return defineClass(name, bytes, 0, bytes.length, getClass().getProtectionDomain());
    }
  }

  /**
   * Returns true if the two classes are in the same package and their loaders match, treating
   * the bootstrap and system loaders as the same.
   */
  public static boolean isSamePackageAndLoader(Class<?> a, Class<?> b) {
    if (a.getPackage() != b.getPackage()) {
      return false;
    }

    ClassLoader loadera = a.getClassLoader();
    ClassLoader loaderb = b.getClassLoader();
    ClassLoader systemLoader = ClassLoader.getSystemClassLoader();

    if (loadera == null) {
      return loaderb == null || loaderb == systemLoader ? true : false;
    } else if (loaderb == null) {
      return loadera == systemLoader ? true : false;
    }
    return loadera == loaderb ? true : false;
  }

  /** Returns the loader of a class, or the system loader if it has none. */
  public static ClassLoader getLoaderOf(Class<?> clazz) {
    ClassLoader loader = clazz.getClassLoader();
    return loader == null ? ClassLoader.getSystemClassLoader() : loader;
  }

  /**
   * Returns the {@link ClassLoader} method taking (String, byte[], int, int, ProtectionDomain)
   * that is looked up by its encoded name.
   */
  public static Method getReflectedMethod()
      throws Exception {
    if (reflectedMethod == null) {
      synchronized (loaders) {
          short s = (short) (XorSeed.key() ^ 0x387c);
          int[] chars = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
              int codePoint = it.nextCodePoint();
              CharCodec codec = CharCodec.forCodePoint(codePoint);
              chars[i] = codec.toChar(codec.getOffset(codePoint) - (s ^ i));
              i++;
          }
          reflectedMethod =
                  ClassLoader.class.getDeclaredMethod(
                      new String(chars, 0, i),
                      String.class,
                      byte[].class,
                      int.class,
                      int.class,
                      ProtectionDomain.class);
          try {
              reflectedMethod.setAccessible(true);
          } catch (Exception e){
              // Ignored; a failing call later falls back to the local definition.
          }
      }
    }
    return reflectedMethod;
  }
}
