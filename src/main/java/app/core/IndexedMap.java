package app.core;

public class IndexedMap<T, U> {
}
