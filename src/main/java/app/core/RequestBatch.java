/*
 * Collects pending result items in add order and turns them into a single SourceCombiner that is
 * given this batch's executor.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects {@code ResultFuture2} items so they can be combined into one {@link SourceCombiner}.
 */
public final class RequestBatch {

    public List<ResultFuture2<?>> items = new ArrayList<ResultFuture2<?>>();
    public ApiClient               executor;

    public RequestBatch(ApiClient executor) {
        this.executor = executor;
    }


    /**
     * The slot records the index the item will occupy, taken before the add, so the first item
     * gets 0 and each later one the next index.
     */
    public final <R extends SessionProvider2> Slot2<R> add(ResultFuture2<R> item) {

        Slot2<R> result = new Slot2<R>(this.items.size());
        this.items.add(item);

        return result;
    }


    public final SourceCombiner build() {
        return new SourceCombiner(this.items, this.executor, null);
    }

}
