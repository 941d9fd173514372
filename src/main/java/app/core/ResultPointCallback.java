package app.core;

/** Told of each point of interest that a reader finds. */
public interface ResultPointCallback {
    void foundPossibleResultPoint(Point2 point);
}
