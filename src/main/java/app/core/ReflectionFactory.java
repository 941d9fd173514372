/*
 * Chooses, at run time, a reflective way to create instances of a given class, and returns it as
 * an adapter whose newInstance does the work. create() assembles every method, class and field
 * name it needs from seed-derived keys, then tests strategies in a fixed order. Any exception in a
 * strategy is swallowed and the next one is tried, so create itself does not throw for a missing
 * class or method. UnsupportedAdapter is returned when nothing fits.
 */
package app.core;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectionFactory {

  // Tries a static helper instance first, then the ObjectStreamClass and ObjectInputStream factories.
  public static ReflectionFactory create() {
    short factoryKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x13b7);
    int[] factoryCodePoints = new int["".length()];
    CodePointReader factoryReader = new CodePointReader("");
    int factoryLength = 0;
    while (factoryReader.hasMore()) {
      int codePoint = factoryReader.nextCodePoint();
      CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      factoryCodePoints[factoryLength] = codec.encode(codec.decode(codePoint) - (factoryKey ^ factoryLength));
      factoryLength++;
    }
    // Built once and used by both later strategies: as a (Class, int) method on ObjectStreamClass
    // and as a (Class, Class) method on ObjectInputStream.
    String factoryMethodName = new String(factoryCodePoints, 0, factoryLength);
    short classKey = (short) (SeedState.getSeed() ^ 0xffff953c);
    short classStep = (short) (SeedState.getSeed() ^ 0xffffacb5);
    int[] classCodePoints = new int["".length()];
    CodePointReader classReader = new CodePointReader("");
    int classLength = 0;
    while (classReader.hasMore()) {
      int codePoint = classReader.nextCodePoint();
      CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      int value = codec.decode(codePoint);
      short[] table = KeyTable.values;
      classCodePoints[classLength] = codec.encode(value - (table[classLength % table.length] ^ classLength * classStep + classKey));
      classLength++;
    }
    String className = new String(classCodePoints, 0, classLength);
    // The labeled block lets any failed step jump straight to the next strategy with break lookup,
    // instead of nesting try blocks.
    lookup:
    {
      Class<?> holderClass;
      try {
        // Class.forName fails when the class is not present on this runtime, which skips the whole
        // first strategy.
        holderClass = Class.forName(className);
      } catch (Exception e) {
        break lookup;
      }
      short fieldKey = (short) (KeyProviderI.nextKey() ^ 0xffffcc09);
      int[] fieldCodePoints = new int["".length()];
      CodePointReader fieldReader = new CodePointReader("");
      int fieldLength = 0;
      while (fieldReader.hasMore()) {
        int codePoint = fieldReader.nextCodePoint();
        CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        fieldCodePoints[fieldLength] = codec.encode(codec.decode(codePoint) - (fieldKey + fieldLength));
        fieldLength++;
      }
      String fieldName = new String(fieldCodePoints, 0, fieldLength);
      Object holder;
      try {
        Field field = holderClass.getDeclaredField(fieldName);
        // The field is static, since it is read with a null target, and may be private, so
        // setAccessible runs before get.
        field.setAccessible(true);
        holder = field.get(null);
      } catch (Exception e) {
        break lookup;
      }
      short methodKey = (short) (KeyProviderB.nextKey() ^ 0xffffc62a);
      int[] methodCodePoints = new int["".length()];
      CodePointReader methodReader = new CodePointReader("");
      int methodLength = 0;
      while (methodReader.hasMore()) {
        int codePoint = methodReader.nextCodePoint();
        CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        methodCodePoints[methodLength] = codec.encode((methodKey ^ methodLength) + codec.decode(codePoint));
        methodLength++;
      }
      String methodName = new String(methodCodePoints, 0, methodLength);
      try {
        // getMethod finds only a public method taking one Class argument; the object read from the
        // field becomes its receiver inside MethodInvoker.
        Method method = holderClass.getMethod(methodName, Class.class);
        return new MethodInvoker(method, holder);
      } catch (Exception ignored) {
      }
    }

    short idKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7b0c);
    short idStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2273);
    int[] idCodePoints = new int["".length()];
    CodePointReader idReader = new CodePointReader("");
    int idLength = 0;
    while (idReader.hasMore()) {
      int codePoint = idReader.nextCodePoint();
      CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      int value = codec.decode(codePoint);
      short[] table = KeyTable.values;
      idCodePoints[idLength] = codec.encode((table[idLength % table.length] ^ idKey + idKey + idLength * idStep) + value);
      idLength++;
    }
    String idMethodName = new String(idCodePoints, 0, idLength);
    try {
      Method newInstance = ObjectStreamClass.class.getDeclaredMethod(idMethodName, Class.class);
      newInstance.setAccessible(true);
      // The id is obtained once by calling the method with Object.class and handed to
      // StreamClassInvoker together with the second method. A null or non-Integer result throws,
      // is caught below, and falls through to the next strategy.
      int constructorId = (Integer) newInstance.invoke(null, Object.class);
      Method getConstructor = ObjectStreamClass.class.getDeclaredMethod(factoryMethodName,
          Class.class, int.class);
      getConstructor.setAccessible(true);
      return new StreamClassInvoker(getConstructor, constructorId);
    } catch (Exception ignored) {
    }

    
    try {
      Method newInstance = ObjectInputStream.class.getDeclaredMethod(
          factoryMethodName,
          Class.class,
          Class.class
      );
      newInstance.setAccessible(true);
      // Third choice, reached only when both earlier strategies were skipped or threw.
      return new ReflectiveInvoker(newInstance);
    } catch (Exception ignored) {
    }

    
    // Reached when all three lookups fail; what its newInstance does is defined in
    // UnsupportedAdapter.
    return new UnsupportedAdapter();
  }

  /**
   * Declared to throw Exception, so callers must handle a failure of whichever strategy create
   * picked.
   */
  public abstract <T> T newInstance(Class<T> c) throws Exception;
}
