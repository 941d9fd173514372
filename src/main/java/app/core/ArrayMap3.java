package app.core;

public class ArrayMap3<T, U> {
}
