package app.core;

/** Receives a value once it is loaded, or hears that there is none. */
public interface ValueListener<T> {
    void onValue(T value);

    void onClear();
}
