package app.core;

public interface Serializer3<T> {
}
