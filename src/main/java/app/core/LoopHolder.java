package app.core;

/** State that the junk code of {@link RetryTask} reads and writes. */
public class LoopHolder {
    public static int value = 0;
}
