package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A field map whose packed-field lists become unmodifiable once the map is made immutable.
 */
public final class ReadOnlyMultiMap<F extends ProtoField<F>> extends SmallSortedMap<F, Object> {
  /**
   * Creates a new, empty map.
   *
   * @param resturn size of the entry array
   */
  public ReadOnlyMultiMap(int resturn) {
    super(resturn);
  }

  @Override
  public Object put(F field, Object object) {
    return super.put(field, object);
  }

  @Override
  public void makeImmutable() {
    if (!isImmutable()) {
      for (int i = 0; i < getArrayEntryCount(); i++) {
        final Map.Entry<F, Object> entry = getArrayEntry(i);
        if (entry.getKey().isPacked()) {
          final List<?> value = (List<?>) entry.getValue();
          entry.setValue(Collections.unmodifiableList(value));

        }
      }
      for (final Map.Entry<F, Object> entry : getOverflowEntries()) {
        if (entry.getKey().isPacked()) {
          final List<?> value = (List<?>) entry.getValue();
          entry.setValue(Collections.unmodifiableList(value));
        }
      }
    }
    super.makeImmutable();
  }

}
