package app.core;

/** State that the junk code of {@link RetryTask} reads and writes. */
public class LimitHolder {
    public static int limit = 0;
}
