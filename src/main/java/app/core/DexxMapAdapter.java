/*
 * Converts dexx persistent maps to and from JSON through java.util maps. Writing passes the map's
 * java.util view to the context. Reading first reads a HashMap, then copies its entries as Pairs
 * into a new dexx map. registerTypes binds one adapter to the dexx Map interface and to the
 * concrete classes that Maps.of returns for zero through five pairs.
 */
package app.core;

import com.github.andrewoma.dexx.collection.Map;
import com.github.andrewoma.dexx.collection.Maps;
import com.github.andrewoma.dexx.collection.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public class DexxMapAdapter extends BaseTypeAdapter<Map<Object, ? extends Object>> {
  public static final boolean ACCEPTS_NULL = true;
  public static final boolean IMMUTABLE = true;

  public DexxMapAdapter() {
    // Both flags are true, matching the ACCEPTS_NULL and IMMUTABLE constants.
    super(true, true);
  }

  @Override
  public void write(
      AdapterContext context, JsonWriter2 output, Map<Object, ?> value) {
    // Written as a plain java.util map.
    context.writeObject(output, value.asMap());
  }

  @Override
  public Map<Object, Object> read(
      AdapterContext context, JsonReader2 input, Class<Map<Object, ?>> classOfT) {
    // Because the intermediate map is a HashMap, the key order in the JSON is not guaranteed to
    // carry over into the resulting map.
    HashMap<Object, Object> temp = context.readObject(input, HashMap.class);
    ArrayList<Pair<Object, Object>> entries = new ArrayList<Pair<Object,Object>>();
    for(java.util.Map.Entry<Object, Object> pair : temp.entrySet()) {
      entries.add(new Pair<Object, Object>(pair.getKey(), pair.getValue()));
    }
    Map<Object, Object> dexCollection = Maps.copyOf(entries);
    return dexCollection;
  }

  @SuppressWarnings("rawtypes")
  public static void registerTypes(AdapterContext context) {
    DexxMapAdapter adapter = new DexxMapAdapter();
    context.registerType(Map.class, adapter);
    context.registerType(Maps.of().getClass(), adapter);
    // Distinct keys are needed so that each Maps.of call really builds a map of the intended size.
    // Each value reuses its key.
    Object o1 = new Object();
    Object o2 = new Object();
    Object o3 = new Object();
    Object o4 = new Object();
    Object o5 = new Object();
    context.registerType(Maps.of(o1, o1).getClass(), adapter);
    context.registerType(Maps.of(o1, o1, o2, o2).getClass(), adapter);
    context.registerType(Maps.of(o1, o1, o2, o2, o3, o3).getClass(), adapter);
    context.registerType(Maps.of(o1, o1, o2, o2, o3, o3, o4, o4).getClass(), adapter);
    context.registerType(Maps.of(o1, o1, o2, o2, o3, o3, o4, o4, o5, o5).getClass(), adapter);
  }
}
