/*
 * Supplies a session, returned as an ErrorResult3, through a single getter.
 */
package app.core;

public interface SessionProvider2 {
    ErrorResult3 getSession();
}
