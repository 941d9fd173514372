package app.core;

public interface KeyValueEntry<T, U> {
}
