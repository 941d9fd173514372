package app.core;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {

    public SortKeyComparator() {
    }

    @Override
    public final int compare(Object arg1, Object arg2) {
        ServiceName a = (ServiceName) arg1;
        ServiceName b = (ServiceName) arg2;
        return a.getName().compareTo(b.getName());
    }
}
