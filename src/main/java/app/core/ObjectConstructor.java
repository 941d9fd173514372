package app.core;

public interface ObjectConstructor<T> {
}
