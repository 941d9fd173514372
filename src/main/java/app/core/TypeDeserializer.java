package app.core;

public interface TypeDeserializer<T> {
}
