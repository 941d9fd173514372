package app.core;

/** The values that the string-hiding code checks its own state against; they start at zero and blank. */
public final class ExpectedHash {
    public static long defaultCount = 0;
    public static String defaultLabel = "";
}
