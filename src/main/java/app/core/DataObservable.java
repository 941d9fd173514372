package app.core;

/**
 * A data set that tells its observers about changes.
 */
public interface DataObservable {
    void addObserver(DataObserver observer);

    void removeObserver(DataObserver observer);
}
