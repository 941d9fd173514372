/*
 * Leaves the lone element to AdapterContext and only unwraps or rewraps the set around it.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

// Reads and writes sets that hold exactly one element.
public class SingletonSetAdapter extends BaseTypeAdapter<Set<?>> {

    public SingletonSetAdapter() {
        setNoCopy(true);
    }

    @Override
    public Set<?> read(AdapterContext ctx, JsonReader2 reader, Class<Set<?>> unused) {
        Object element = ctx.readValue(reader);
        return Collections.singleton(element);
    }

    @Override
    public void write(AdapterContext ctx, JsonWriter2 writer, Set<?> set) {
        // Only the first element from the iterator is written; an empty set throws
        // NoSuchElementException.
        Object element = set.iterator().next();
        ctx.writeValue(writer, element);
    }
}
