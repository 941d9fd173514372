/*
 * Writes a Guava ImmutableSortedSet as its comparator, then its size as a variable-length int,
 * then each element, and reads them back in the same order. registerSerializers maps several set
 * classes to one shared instance.
 */
package app.core;

import com.google.common.collect.ImmutableSortedSet;

import java.util.Comparator;
import java.util.Iterator;

public class SortedSetSerializer extends BaseTypeAdapter<ImmutableSortedSet<Object>> {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    public SortedSetSerializer() {
        super(false, true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 output, ImmutableSortedSet<Object> immutableSortedSet) {
        context.writeObject(output, immutableSortedSet.comparator());
        output.writeVarInt(immutableSortedSet.size(), true);
        Iterator it = immutableSortedSet.iterator();
        while (it.hasNext()) {
            context.writeObject(output, it.next());
        }
    }

    @Override
    public ImmutableSortedSet<Object> read(AdapterContext context, JsonReader2 input, Class<ImmutableSortedSet<Object>> cls) {
        // The comparator is read first because the builder needs it before any element is added.
        ImmutableSortedSet.Builder orderedBy = ImmutableSortedSet.orderedBy((Comparator) context.readObject(input));
        int size = input.readVarInt(true);
        for (int i = 0; i < size; i++) {
            // The builder keeps only one of any elements that the comparator treats as equal, so
            // the result can be smaller than size.
            orderedBy.add(context.readObject(input));
        }
        return orderedBy.build();
    }

    public static void registerSerializers(AdapterContext context) {
        SortedSetSerializer sortedSetSerializer = new SortedSetSerializer();
        context.register(ImmutableSortedSet.class, sortedSetSerializer);
        // Empty, one-element and descending sets have their own runtime classes, so each of these
        // is registered too.
        context.register(ImmutableSortedSet.of().getClass(), sortedSetSerializer);
        context.register(ImmutableSortedSet.of("").getClass(), sortedSetSerializer);
        context.register(ImmutableSortedSet.of().descendingSet().getClass(), sortedSetSerializer);
    }
}
