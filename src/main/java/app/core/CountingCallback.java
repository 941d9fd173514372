/*
 * Waits for a fixed number of callbacks, one per map entry plus one per list element, and then
 * calls the delegate's onSuccess with null. Errors count toward the total just as successes do.
 */
package app.core;

import java.util.List;
import java.util.Map;

public class CountingCallback implements Callback6<Object> {
    public final RequestProcessor source;
    public final Map map;
    public final List list;
    public final Callback6 delegate;
    public int pending;

    public CountingCallback(RequestProcessor source, Map map, List list, Callback6 delegate) {
        this.source = source;
        this.map = map;
        this.list = list;
        this.delegate = delegate;
        // Counted once, here, so later changes to the map or list have no effect. If both are
        // empty, pending is 0 and the first callback already completes.
        this.pending = map.size() + list.size();
    }

    @Override
    public void onSuccess(Object result) {
        int remaining = this.pending - 1;
        this.pending = remaining;
        if (remaining <= 0) {
            this.delegate.onSuccess(null);
        }
    }

    @Override
    public void onError(GeneralException error) {
        int remaining = this.pending - 1;
        this.pending = remaining;
        if (remaining <= 0) {
            // An error also reports success, and the error object is dropped. Because the test is
            // <= 0, each callback after the count runs out calls the delegate again.
            this.delegate.onSuccess(null);
        }
    }
}
