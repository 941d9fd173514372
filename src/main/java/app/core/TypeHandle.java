package app.core;

public class TypeHandle<T> {
}
