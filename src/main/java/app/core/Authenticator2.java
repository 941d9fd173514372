package app.core;

/** Receives the lines that the service layer logs. Each log defines one of the names; the others answer the same. */
public interface Authenticator2 {
    default void log(String message) {
        println(message);
    }

    default void println(String message) {
        accept(message);
    }

    default void accept(String message) {
        log(message);
    }
}
