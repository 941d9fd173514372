package app.core;

public class MapIterator<T, U> {
}
