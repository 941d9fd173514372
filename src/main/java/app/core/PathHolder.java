package app.core;

/** State that the junk code of {@link RetryTask} reads and writes. */
public class PathHolder {
    public static String path = "";
}
