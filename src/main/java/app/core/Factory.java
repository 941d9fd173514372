package app.core;

/** Makes a new value; what it throws is wrapped by its caller. */
public interface Factory<T> {
    T create() throws Exception;
}
