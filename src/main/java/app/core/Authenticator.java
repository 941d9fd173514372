package app.core;

/**
 * Answers an authentication challenge from a server or proxy; an {@link Address} holds the one its connections
 * use.
 */
public interface Authenticator {
}
