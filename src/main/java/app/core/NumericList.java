package app.core;

/** A protobuf list of Double values that can be frozen. */
public interface NumericList extends ListWithRandomAccess<Double> {
}
