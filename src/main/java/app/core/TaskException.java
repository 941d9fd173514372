package app.core;

/** Thrown by {@link Task#getResult()} when the task failed; the cause is the task's exception. */
public final class TaskException extends RuntimeException {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
