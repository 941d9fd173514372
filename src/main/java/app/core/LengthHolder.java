package app.core;

/** State that the junk code of {@link RetryTask} reads and writes. */
public class LengthHolder {
    public static int length = 0;
}
