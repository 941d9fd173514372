package app.core;

/** State that the junk code of {@link RetryTask} reads and writes. */
public class OffsetHolder {
    public static int offset = 0;
}
