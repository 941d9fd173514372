package app.core;

/** State that the junk code of {@link RetryTask} reads and writes. */
public class TextHolder {
    public static String text = "";
    public static int flag = 0;
}
