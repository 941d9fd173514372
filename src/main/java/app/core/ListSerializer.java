/*
 * Serializes dexx List values as a length followed by each element written through the context,
 * and reads them back into an array that is copied into an IndexedLists list. The adapter passes
 * the immutable and fixed-size flags to its base. registerTypes binds one shared instance to List
 * and to the concrete classes that IndexedLists.of returns, so a lookup by runtime class finds it.
 */
package app.core;

import com.github.andrewoma.dexx.collection.IndexedLists;
import com.github.andrewoma.dexx.collection.List;

/**
 * Serializer for dexx {@link List} instances.
 */
public class ListSerializer extends BaseTypeAdapter<List> {
  public static final boolean IMMUTABLE = true;
  public static final boolean HAS_FIXED_SIZE = true;

  public ListSerializer() {
    super(IMMUTABLE, HAS_FIXED_SIZE);
  }

  @Override
  public void write(AdapterContext context, JsonWriter2 out, List list) {
    out.writeLength(list.size(), true);
    for (Object value : list) {
      context.writeValue(out, value);
    }
  }

  @Override
  public List<Object> read(AdapterContext context, JsonReader2 in, Class<List> type) {
    // Elements are read back in the same order write emitted them; the array is sized exactly from
    // the stored length.
    int size = in.readArrayLength(true);
    Object[] elements = new Object[size];
    for (int i = 0; i < size; ++i) {
      elements[i] = context.readValue(in);
    }
    // Copying the filled array yields a dexx list of the same size; a zero length gives an empty
    // list.
    return IndexedLists.copyOf(elements);
  }

  public static void registerTypes(AdapterContext context) {
    final ListSerializer serializer = new ListSerializer();
    context.register(List.class, serializer);
    // Different argument counts to of may return different implementation classes, so one instance
    // is registered for each class produced by zero to ten arguments.
    context.register(IndexedLists.of().getClass(), serializer);
    context.register(IndexedLists.of(1).getClass(), serializer);
    context.register(IndexedLists.of(1, 2).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3, 4).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3, 4, 5).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3, 4, 5, 6).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3, 4, 5, 6, 7).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3, 4, 5, 6, 7, 8).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3, 4, 5, 6, 7, 8, 9).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3, 4, 5, 6, 7, 8, 10).getClass(), serializer);
    context.register(IndexedLists.of(1, 2, 3, 4, 5, 6, 7, 8, 10, 11).getClass(), serializer);
  }
}
