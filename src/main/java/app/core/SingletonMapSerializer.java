/*
 * Adapter for one-entry maps. write emits the first entry's key and then its value. read takes two
 * objects back in that order and returns an immutable Collections.singletonMap.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public class SingletonMapSerializer extends BaseTypeAdapter<Map> {
   public SingletonMapSerializer() {
      this.setNoCopy(true);
   }

   @Override
   public void write(AdapterContext context, JsonWriter2 output, Map map) {
      // An empty map makes next() throw NoSuchElementException. Any entries after the first are
      // not written.
      Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
      context.writeObject(output, entry.getKey());
      context.writeObject(output, entry.getValue());
   }

   @Override
   public Map read(AdapterContext context, JsonReader2 input, Class type) {
      Object key = context.readObject(input);
      Object value = context.readObject(input);
      return Collections.singletonMap(key, value);
   }
}
