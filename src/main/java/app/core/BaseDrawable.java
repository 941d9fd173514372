package app.core;

/**
 * A shape drawable with a rectangular cutout ({@link RectDrawable#getBounds}) that is left unpainted; the cutout
 * is made by clipping ({@link ClippedDrawable}) or by clearing it after drawing ({@link HoleMaskDrawable}).
 */
public class BaseDrawable extends BackgroundDrawable {
    public final RectDrawable state;
    public final RectDrawable drawableState;

    public BaseDrawable(RectDrawable state, Object marker) {
        super(state);
        this.state = state;
        this.drawableState = state;
    }

    public static BaseDrawable createFrom(RectDrawable state) {
        return android.os.Build.VERSION.SDK_INT >= 18 ? new ClippedDrawable(state) : new HoleMaskDrawable(state);
    }
}
