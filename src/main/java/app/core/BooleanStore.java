package app.core;

/** A protobuf list of primitive booleans that can be frozen. */
public interface BooleanStore extends ListWithRandomAccess<Boolean> {
    boolean getBoolean(int index);

    /** Sets the value at {@code index} and returns the previous value. */
    boolean getBooleanOrDefault(int index, boolean element);

    void putBoolean(boolean element);

    @Override
    BooleanStore withCapacity(int capacity);
}
