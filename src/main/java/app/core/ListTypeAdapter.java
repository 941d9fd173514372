/*
 * Serializes the list type that Arrays.asList returns. The constructor looks up that list's
 * backing-array field by reflection; write reads the array through it and emits length, component
 * class, then each element with its class, and read consumes the same three parts in that order to
 * rebuild an array and wrap it with Arrays.asList. register installs an instance for that list
 * class in an AdapterContext.
 */
package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class ListTypeAdapter extends BaseTypeAdapter<List<?>> {

  public Field arrayField;

  public ListTypeAdapter() {
    // Class and field names are rebuilt from keyed character mappings; a failed lookup in either
    // step is wrapped in RuntimeException, so construction fails rather than leaving arrayField
    // null.
    short classKey = (short) (KeySource.key() ^ 0xffffc160);
    int[] classChars = new int["".length()];
    CodePointReader classReader = new CodePointReader("");
    int classLength = 0;
    while (classReader.hasNext()) {
      int codePoint = classReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      int value = mapper.toValue(codePoint);
      short[] table = KeyTable.values;
      classChars[classLength] = mapper.fromValue(value - (table[classLength % table.length] ^ classKey + classLength));
      classLength++;
    }
    String className = new String(classChars, 0, classLength);
    Class<?> clazz;
    try {
      clazz = Class.forName(className);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    short fieldKey = (short) (SecureRandomSource2.key() ^ 0x6434);
    short fieldOffset = (short) (SecureRandomSource2.key() ^ 0x69b9);
    int[] fieldChars = new int["".length()];
    CodePointReader fieldReader = new CodePointReader("");
    int fieldLength = 0;
    while (fieldReader.hasNext()) {
      int codePoint = fieldReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      fieldChars[fieldLength] = mapper.fromValue(mapper.toValue(codePoint) - (fieldKey + fieldLength) + fieldOffset);
      fieldLength++;
    }
    String fieldName = new String(fieldChars, 0, fieldLength);
    try {
      arrayField = clazz.getDeclaredField(fieldName);
      arrayField.setAccessible(true);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    setNoCopy(true);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<?> read(AdapterContext context, JsonReader2 reader, Class<List<?>> c) {
    int length = reader.readVarInt(true);
    Class<?> componentType = context.readClass(reader).getType();
    // Primitive component types are swapped for their wrappers because Array.newInstance with a
    // primitive type creates a primitive array, which cannot be cast to Object[] below.
    if (componentType.isPrimitive()) {
      componentType = toWrapperType(componentType);
    }
    try {
      Object array = Array.newInstance(componentType, length);
      for (int i = 0; i < length; i++) {
        Array.set(array, i, context.readClassAndObject(reader));
      }

      return Arrays.asList((Object[]) array);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void write(AdapterContext context, JsonWriter2 writer, List<?> list) {
    try {
      // Reads the list's backing array through the reflected field; the length is written as a
      // variable-length int, matching readVarInt(true) in read.
      Object[] arr = (Object[]) arrayField.get(list);
      writer.writeVarInt(arr.length, true);
      context.writeClass(writer, (Class<? extends Object>) arr.getClass().getComponentType());
      for (Object t : arr) {
        context.writeClassAndObject(writer, t);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Whether the class is the list class of {@link Arrays#asList}. */
  public static boolean isListType(Class<?> type) {
    // Compares against the runtime class of an empty Arrays.asList() result, which is the same
    // class for any call.
    return Arrays.asList().getClass().equals(type);
  }

  public static AdapterContext register(AdapterContext context) {
    context.addSerializer(Arrays.asList().getClass(), new ListTypeAdapter());
    return context;
  }

  /**
   * Returns the wrapper for each of the eight value primitives, so int.class gives Integer.class;
   * void.class and any non-primitive come back unchanged.
   */
  public static Class<?> toWrapperType(Class<?> c) {
    if (c.isPrimitive()) {
      if (c.equals(long.class)) {
        return Long.class;
      } else if (c.equals(int.class)) {
        return Integer.class;
      } else if (c.equals(double.class)) {
        return Double.class;
      } else if (c.equals(float.class)) {
        return Float.class;
      } else if (c.equals(boolean.class)) {
        return Boolean.class;
      } else if (c.equals(char.class)) {
        return Character.class;
      } else if (c.equals(short.class)) {
        return Short.class;
      } else if (c.equals(byte.class)) {
        return Byte.class;
      }
      return c;
    }
    return c;
  }
}
