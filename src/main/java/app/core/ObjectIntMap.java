package app.core;

public class ObjectIntMap<T> {
}
