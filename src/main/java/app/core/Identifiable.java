package app.core;

/** What a message and its builder both are: a view of the fields of one message type. */
public interface Identifiable {
}
