/*
 * Passes each change notification on to every registered DataObserver, so one observer slot can
 * serve many. Observers are kept in a HashSet, so registering one twice has no extra effect and
 * the delivery order is unspecified.
 */
package app.core;

import java.util.HashSet;

public final class CompositeListener implements DataObserver, DataObservable {
    public HashSet<DataObserver> observers = new HashSet<>();

    /**
     * Lets the owner tell whether any observer is still registered.
     */
    public final boolean hasObservers() {
        return !this.observers.isEmpty();
    }

    public final void clearObservers() {
        this.observers.clear();
    }

    @Override
    public final void addObserver(DataObserver observer) {
        this.observers.add(observer);
    }

    @Override
    public final void removeObserver(DataObserver observer) {
        this.observers.remove(observer);
    }

    @Override
    public final void onChanged() {
        // The live set is iterated here, so callbacks must not add or remove observers, or
        // iteration may fail with ConcurrentModificationException.
        for (DataObserver observer : this.observers) {
            observer.onChanged();
        }
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        for (DataObserver observer : this.observers) {
            observer.onItemRangeChanged(i, i2);
        }
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        for (DataObserver observer : this.observers) {
            observer.onItemRangeInserted(i, i2);
        }
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        for (DataObserver observer : this.observers) {
            observer.onItemRangeRemoved(i, i2);
        }
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        for (DataObserver observer : this.observers) {
            observer.onItemRangeMoved(i, i2, i3);
        }
    }
}
