package app.core;

import java.util.List;
import java.util.RandomAccess;

/** A list of doubles that reads and writes them unboxed. */
public interface DoubleValueList extends List<Double>, RandomAccess {
    double getDouble(int index);

    double setDouble(int index, double element);

    void addDouble(double element);

    DoubleValueList copyWithCapacity(int capacity);
}
