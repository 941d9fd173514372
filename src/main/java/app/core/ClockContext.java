package app.core;

/** The owner on whose behalf {@link ThreadClock} reads the thread's clock. */
public interface ClockContext {
}
