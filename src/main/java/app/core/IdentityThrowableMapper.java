/*
 * Maps each HttpClientException to itself, returning the same instance it was given.
 */
package app.core;

public final class IdentityThrowableMapper implements ThrowableMapper {
    @Override
    public Throwable map(HttpClientException e) {
        return e;
    }
}
