package app.core;

/**
 * Declares ways to find a TypedBinding by class, key, id, filter or type, plus wrap, reset and
 * register operations.
 */
public interface ObjectResolver {
   TypedBinding findByClass(Class type);

   TypedBinding findByKeyAndClass(JsonWriter2 key, Class type);

   TypedBinding findById(int id);

   TypedBinding wrap(TypedBinding binding);

   TypedBinding findByFilter(JsonReader2 filter);

   TypedBinding findByType(Class type);

   void reset();

   void register(AdapterContext context);
}
