package app.core;

/**
 * A list of float values with accessors that work with primitive {@code float}s.
 */
public interface FloatList extends ListWithRandomAccess<Float> {

  /** Returns the {@code float} element at the given {@code index}. */
  float getFloat(int index);

  float setFloat(int index, float defaultValue);

  void appendFloat(float element);

  FloatList withCapacity(int minimumCapacity);
}
