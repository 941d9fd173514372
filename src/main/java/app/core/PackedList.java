package app.core;

/** A protobuf list of Integer values that can be frozen. */
public interface PackedList extends ListWithRandomAccess<Integer> {
}
