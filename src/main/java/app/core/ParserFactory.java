package app.core;

public interface ParserFactory<T> {
}
