package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The sorted map of the extension fields of a message: when made immutable, the lists of its repeated fields
 * become unmodifiable too. Also the marker type of the map's package-private constructors.
 */
public class UnmodifiableExtensionSet<FieldDescriptorType extends MessageType<FieldDescriptorType>>
        extends SmallSortedMap2<FieldDescriptorType, Object> {

    public UnmodifiableExtensionSet(int maxArraySize) {
        super(maxArraySize);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void makeImmutable() {
        if (!isImmutable()) {
            for (int i = 0; i < getArrayEntryCount(); i++) {
                Map.Entry<FieldDescriptorType, Object> entry = getArrayEntry(i);
                if (entry.getValue() instanceof List) {
                    entry.setValue(Collections.unmodifiableList((List<Object>) entry.getValue()));
                }
            }
            for (Map.Entry<FieldDescriptorType, Object> entry : getIterable()) {
                if (entry.getValue() instanceof List) {
                    entry.setValue(Collections.unmodifiableList((List<Object>) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
