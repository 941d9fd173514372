package app.core;

/** A message that makes its own exception for being uninitialized. */
public interface WrappableMessage {
    MessageWrapper toMessageWrapper();
}
