/*
 * Serializer for Guava HashMultimap values. Writing goes to the base class's multimap writer.
 * Reading fills a new, empty HashMultimap through the base reader. register installs one adapter
 * instance for the HashMultimap class on a context.
 */
package app.core;

import com.google.common.collect.HashMultimap;

public class HashMultimapAdapter
    extends MultimapSerializer3<Object, Object, HashMultimap<Object, Object>> {

  public static final boolean WRITE_NULLS = false;
  public static final boolean READ_NULLS = false;

  public HashMultimapAdapter() {
    super(WRITE_NULLS , READ_NULLS);
  }

  @Override
  public void write(AdapterContext context, JsonWriter2 out, HashMultimap<Object, Object> value) {
    writeMultimap(context, out, value);
  }

  @Override
  public HashMultimap<Object, Object> read(AdapterContext context, JsonReader2 in, Class<HashMultimap<Object, Object>> sourceClass) {
    // A new multimap is created for each read, so separate reads never share state; HashMultimap
    // keeps only one copy of a repeated key-value pair.
    HashMultimap<Object, Object> muliMap = HashMultimap.create();
    readMultimap(context, in, muliMap);
    return muliMap;
  }

  public static void register(AdapterContext context) {
    context.registerTypeAdapter(
        HashMultimap.class, new HashMultimapAdapter());
  }
}
