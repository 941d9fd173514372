package app.core;

import java.util.Set;

public interface SelectionListener2 {
    /**
     * Notifies that the selection has changed.
     *
     * @param newSelectedIds the new set of selected ids.
     */
    void onSelectionChanged(Set<Integer> newSelectedIds);
}
