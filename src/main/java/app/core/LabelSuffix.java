package app.core;

/** The text that a label is joined with. */
public final class LabelSuffix {
    public static String value = "";
}
