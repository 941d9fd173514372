package app.core;

public class TypeAdapter2<T> {
}
