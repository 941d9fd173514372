package app.core;

public interface Converter<F, T> {
    T fromId(F id);

    F toId(T value);
}
