/*
 * Base adapter for multimap types. Writing emits the entry count and then each key followed by its
 * value; reading takes the count and puts that many key-value pairs back into the given multimap.
 * Both sides must keep the key-before-value order.
 */
package app.core;

import com.google.common.collect.Multimap;

import java.util.Map;

public abstract class MultimapSerializer3<K, V, T extends Multimap<K, V>>
  extends BaseTypeAdapter<T>
{
  public MultimapSerializer3(boolean paramBoolean1, boolean paramBoolean2)
  {
    super(paramBoolean1, paramBoolean2);
  }
  
  public void readMultimap(AdapterContext paramAdapterContext, JsonReader2 paramJsonReader2, Multimap<K, V> paramMultimap)
  {
    // Pairs with the writeInt(size, true) in writeMultimap; a count of 0 adds nothing.
    int count = paramJsonReader2.readInt(true);
    for (int i = 0; i < count; i++) {
      // key is read first, then its value
      ((Multimap) paramMultimap).put(paramAdapterContext.readValue(paramJsonReader2), paramAdapterContext.readValue(paramJsonReader2));
    }
  }
  
  public void writeMultimap(AdapterContext paramAdapterContext, JsonWriter2 paramJsonWriter2, Multimap<K, V> paramMultimap)
  {
    // size() counts key-value pairs, not distinct keys, which matches one key and one value
    // written per entry below.
    paramJsonWriter2.writeInt(paramMultimap.size(), true);
    for (Map.Entry<K, V> localEntry : paramMultimap.entries())
    {
      paramAdapterContext.writeValue(paramJsonWriter2, localEntry.getKey());
      paramAdapterContext.writeValue(paramJsonWriter2, localEntry.getValue());
    }
  }
}
