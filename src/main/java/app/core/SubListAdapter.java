/*
 * Serializes and copies a `List` subclass, loaded by name at class init, by reaching its internal
 * fields through reflection. The static block loads the class or leaves it null, and `register`
 * installs an adapter only when it loaded. Each adapter looks up three declared fields it uses as
 * the backing list, a start offset and a size. `write` records the backing list followed by the
 * start and end indexes, `read` restores them in that order as a `subList`, and `copy` copies the
 * backing list and takes the same range.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.List;

@SuppressWarnings("rawtypes")
public class SubListAdapter extends BaseTypeAdapter<List<?>> {
  /**
   * Null when the named class cannot be loaded, which turns off both `isSubListType` and
   * `register`.
   */
  public static final Class<?> listType;

  /**
   * The three reflected fields are set in the constructor. `backingListField` holds a list, and
   * `offsetField` and `sizeField` are read as ints.
   */
  public Field backingListField, sizeField, offsetField;

  static {
    short seed = (short) (SeedState.getSeed() ^ 0xffffbf8c);
    // Decode the embedded class name.
    int[] codes = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codes[i] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + seed + i));
      i++;
    }
    listType = ReflectionUtils.loadClassOrNull(new String(codes, 0, i));
  }

  public static boolean isSubListType(Class<?> clazz) {
    // True for the loaded class and its subclasses, and always false when loading failed.
    return listType != null && listType.isAssignableFrom(clazz);
  }

  @SuppressWarnings("unchecked")
  public SubListAdapter() {
    short seed = (short) (SeedHolder.getSeed() ^ 0x305c);
    // Decode the embedded class name.
    int[] codes = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int index = codec.toIndex(codePoint);
      short[] key = StringKeys.table;
      codes[i] = codec.fromIndex(index - (key[i % key.length] ^ seed + i));
      i++;
    }
    String className = new String(codes, 0, i);
    Class<?> subListClass;
    try {
      // A missing class or any of the three fields makes construction throw a `RuntimeException`,
      // so the adapter cannot be half-initialised.
      subListClass = Class.forName(className);
      backingListField = subListClass.getDeclaredField(EncodedString.decodeWithKeys("", (short) (SeedRegistry.getSeed() ^ 0x3482), (short) (SeedRegistry.getSeed() ^ 0x2a6)));
      short offsetSeed = (short) (SeedBank.getSeed() ^ 0xffffc57f);
      short offsetStep = (short) (SeedBank.getSeed() ^ 0xffffc030);
      // Decode the embedded field name.
      int[] offsetCodes = new int["".length()];
      CodePointIterator offsetIterator = new CodePointIterator("");
      int j = 0;
      while (offsetIterator.hasNext()) {
        int codePoint = offsetIterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        offsetCodes[j] = codec.fromIndex(offsetSeed + j + codec.toIndex(codePoint) + offsetStep);
        j++;
      }
      offsetField = subListClass.getDeclaredField(new String(offsetCodes, 0, j));
      sizeField = subListClass.getDeclaredField(TextDecoder.decodeMasked("", (short) (SeedBank.getSeed() ^ 0xffff995f)));

      // Access checks are lifted once here, so the `get` and `getInt` calls below do not need it
      // per call.
      backingListField.setAccessible(true);
      offsetField.setAccessible(true);
      sizeField.setAccessible(true);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }

  }

  public static AdapterContext register(AdapterContext registry) {
    // Nothing is registered when the class failed to load, and the registry is returned either way
    // so calls can be chained.
    if (listType != null)
      registry.addDefaultSerializer(listType, new SubListAdapter());
    return registry;
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<?> read(AdapterContext session, JsonReader2 reader, Class<List<?>> clazz) {
    // `reference` is called before the backing list is read.
    session.reference(ReflectionUtils.getLock());
    List list = (List) session.readClassAndObject(reader);
    // The two ints are read as start and end, in the order `write` emits them. For example, stored
    // values 2 and 5 give a view of three elements.
    return list.subList(reader.readInt(true), reader.readInt(true));
  }

  @Override
  public void write(AdapterContext session, JsonWriter2 writer, List<?> list) {
    try {
      // The backing list is written first, then the start offset and an end index of offset plus
      // size. For example, offset 2 and size 3 are written as 2 and 5.
      session.writeClassAndObject(writer, backingListField.get(list));
      int offset = offsetField.getInt(list);
      writer.writeInt(offset, true);
      writer.writeInt(offset + sizeField.getInt(list), true);
    } catch (RuntimeException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<?> copy(AdapterContext session, List<?> list) {
    session.reference(ReflectionUtils.getLock());
    try {
      List backingList = (List) backingListField.get(list);
      int offset = offsetField.getInt(list);
      int end = offset + sizeField.getInt(list);
      // The copy is a view over a copied backing list, covering the same offset-to-end range as
      // the original.
      return session.copy(backingList).subList(offset, end);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

}
