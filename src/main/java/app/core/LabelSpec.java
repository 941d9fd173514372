package app.core;

/** The length of label that {@link StringDecoderC#setLabel} takes. */
public final class LabelSpec {
    public static int length = 0;
}
