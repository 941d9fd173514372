package app.core;

/**
 * Callback that an account request holds while it waits for its token.
 */
public interface AuthCallback {
}
