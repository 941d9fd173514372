/*
 * Abstract Session base with a no-argument constructor and one that takes a ConnectionConfig.
 */
package app.core;

public abstract class AbstractSession implements Session{

    public AbstractSession() {
    }

    public AbstractSession(ConnectionConfig config) {
        this();
    }
}
