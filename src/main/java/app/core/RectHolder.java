package app.core;

/** The alphas of a fade whose end view is drawn on top. */
public class RectHolder extends IntPairFlag {

    public RectHolder(int startAlpha, int endAlpha) {
        super(startAlpha, endAlpha, true);
    }

    public static RectHolder create(int startAlpha, int endAlpha) {
        return new RectHolder(startAlpha, endAlpha);
    }
}
