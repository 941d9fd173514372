package app.core;

/** A protobuf list of Long values that can be frozen. */
public interface ScalarList extends ListWithRandomAccess<Long> {
}
