package app.core;

/** State that the junk code of {@link RetryTask} reads and writes. */
public class ScaleHolder {
    public static float scale = 0.0F;
}
