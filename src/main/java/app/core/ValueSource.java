package app.core;

public interface ValueSource<T> {
    T getValue();
}
