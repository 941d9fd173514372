package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A field map whose packed-field lists become unmodifiable once the map is made immutable.
 */
public final class ReadOnlyMultiMap extends SmallSortedMap<ProtoField, Object> {
  /**
   * Creates a new, empty map.
   *
   * @param resturn size of the entry array
   */
  public ReadOnlyMultiMap(int resturn) {
    super(resturn);
  }

  @Override
  public Object put(ProtoField field, Object object) {
    return super.put(field, object);
  }

  @Override
  public void makeImmutable() {
    if (!isImmutable()) {
      for (int i = 0; i < getArrayEntryCount(); i++) {
        final Map.Entry<ProtoField, Object> entry = getArrayEntry(i);
        if (entry.getKey().isPacked()) {
          final List<?> value = (List<?>) entry.getValue();
          entry.setValue(Collections.unmodifiableList(value));

        }
      }
      for (final Map.Entry<ProtoField, Object> entry : getOverflowEntries()) {
        if (entry.getKey().isPacked()) {
          final List<?> value = (List<?>) entry.getValue();
          entry.setValue(Collections.unmodifiableList(value));
        }
      }
    }
    super.makeImmutable();
  }

}
