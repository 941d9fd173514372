package app.core;

public class KeyValueTable<T, U> {
}
