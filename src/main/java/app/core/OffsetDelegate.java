package app.core;

/**
 * Renderer delegate that shifts the vertical coordinate by a fixed offset before drawing.
 */
public final class OffsetDelegate extends Renderer {
    public final float yOffset;
    public final Renderer delegate;

    public OffsetDelegate(Renderer renderer, float f) {
        this.delegate = renderer;
        this.yOffset = f;
    }

    @Override // app.core.Renderer
    public void draw(float f, float f2, float f3, PathBuilder pathBuilder) {
        this.delegate.draw(f, f2 - this.yOffset, f3, pathBuilder);
    }

    @Override // app.core.Renderer
    public boolean isSupported() {
        return this.delegate.isSupported();
    }
}
