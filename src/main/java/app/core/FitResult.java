package app.core;

/**
 * The scales and the current sizes of the start and end views of a transition, after fitting.
 */
public class FitResult {
    public final float startScale;
    public final float endScale;
    public final float startWidth;
    public final float startHeight;
    public final float endWidth;
    public final float endHeight;

    public FitResult(float startScale, float endScale, float startWidth, float startHeight, float endWidth, float endHeight) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.startWidth = startWidth;
        this.startHeight = startHeight;
        this.endWidth = endWidth;
        this.endHeight = endHeight;
    }
}
