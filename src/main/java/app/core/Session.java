package app.core;

/** What {@link AbstractSession} is; its callers here use no member of it. */
public interface Session {
}
