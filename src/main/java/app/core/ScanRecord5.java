package app.core;

import android.util.SparseArray;

/**
 * The items that a detector found in one frame, by id.
 */
public class ScanRecord5<T> {
    public final SparseArray<T> items;

    public ScanRecord5(SparseArray<T> items) {
        this.items = items;
    }

    public SparseArray<T> getItems() {
        return items;
    }

    public SparseArray<T> getValues() {
        return items;
    }

    public SparseArray<T> getSparseValues() {
        return items;
    }
}
