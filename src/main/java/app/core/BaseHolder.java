package app.core;

/** State that the junk code of {@link RetryTask} reads and writes. */
public class BaseHolder {
    public static int base = 0;
}
