/*
 * A Continuation that ignores the task it is given and returns a new list holding the result of
 * each task in the stored collection, in iteration order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionMapper implements Continuation {
    public final Collection items;

    public CollectionMapper(Collection collection) {
        items = collection;
    }

    @Override
    public final Object apply(Task task) throws Exception {
        Collection japaneseResults = items;
        List<Object> encryptedResults = new ArrayList<>();
        // The raw collection is cast to Task elements, so an element of any other type fails here
        // with ClassCastException.
        for (Task japaneseTask : (Collection<Task>) japaneseResults) {
            encryptedResults.add(japaneseTask.getResult());
        }
        return encryptedResults;
    }
}
