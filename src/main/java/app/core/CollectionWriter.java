/*
 * Copies any Collection into a new ArrayList before the base writer serializes it.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionWriter extends BaseCollectionWriter {
    public void write(AdapterContext context, JsonWriter2 writer, Collection collection) {
        super.write(context, writer, new ArrayList(collection));
    }
}
