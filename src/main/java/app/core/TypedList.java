/*
 * Extends the raw List type with four extra operations that implementations must supply.
 */
package app.core;

import java.util.List;

public interface TypedList extends List {
   void sortBy(ByteString2 comparator);
   List<?> asList();
   Object itemAt(int path);
   TypedList trimmed();
}
