/*
 * Mutable holder for one request's progress flags, its SubscriptionKey, a value and a list of
 * items; it has no behaviour.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class RequestState2 {
    public boolean processed;
    public boolean resolved;
    public SubscriptionKey key;
    public Object value;

    public boolean dispatched;
    public final List<Object> items = new ArrayList<>();
}
