package app.core;

import java.util.Collections;
import java.util.List;

public class ItemProvider<T extends Marker15, O> {

    /** Priorities. */
    public static final int PRIORITY_MEDIUM = 1;

    public static final int PRIORITY_HIGH = 2;

    public static final int NO_LIMIT = Integer.MAX_VALUE;

    /** Returns the items for the given object; none by default. */
    public List<ServiceName> getItems(O obj) {
        return Collections.emptyList();
    }

    public int getLimit() {
        return NO_LIMIT;
    }
}
