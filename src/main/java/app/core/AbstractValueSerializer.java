package app.core;

public class AbstractValueSerializer<T> {
}
