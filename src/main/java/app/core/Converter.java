package app.core;

public interface Converter<F, T> {
}
