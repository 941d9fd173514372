package app.core;

/**
 * The handle of a running firmware update that {@link SharedKeyRegistry}'s update hooks receive; they use
 * none of its members.
 */
public interface LogHandle {
}
