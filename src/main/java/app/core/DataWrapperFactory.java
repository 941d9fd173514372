package app.core;

/**
 * Wraps a value of type T in a ResultSink of the same type parameter.
 */
public abstract interface DataWrapperFactory<T>
{
  public abstract ResultSink<T> create(T value);
}
