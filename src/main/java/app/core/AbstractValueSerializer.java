package app.core;

/** An adapter for values that write and read themselves. */
public abstract class AbstractValueSerializer<T> extends BaseTypeAdapter<T> {
}
