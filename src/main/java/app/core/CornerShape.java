/*
 * Draws a small peaked, chevron-shaped path centred horizontally on the given center, sized from a
 * radius.
 */
package app.core;

public final class CornerShape
extends Renderer {
    public final float radius;

    public CornerShape(float size) {
        // The radius is kept just under the requested size, so the drawn shape stays inside the
        // size it was given.
        this.radius = size - 0.001f;
    }

    @Override
    public void draw(float length, float center, float progress, PathBuilder pathBuilder) {
        // The offset is radius·cos45°. For radius 10 it is about 7.071.
        float offset = (float)((double)this.radius * Math.sqrt(2.0) / 2.0);
        // Because the offset is r/√2, this height also works out to r/√2. For radius 10 it is
        // about 7.071.
        float height = (float)Math.sqrt(Math.pow(this.radius, 2.0) - Math.pow(offset, 2.0));
        // The apex y is -(r√2 − r), which is -4.142 for r=10. The path starts at (center−7.071,
        // 2.929), rises to the apex at (center, −4.142) and falls to (center+7.071, 2.929).
        pathBuilder.moveTo(center - offset, (float)(-((double)this.radius * Math.sqrt(2.0) - (double)this.radius)) + height);
        pathBuilder.lineTo(center, (float)(-((double)this.radius * Math.sqrt(2.0) - (double)this.radius)));
        pathBuilder.lineTo(center + offset, (float)(-((double)this.radius * Math.sqrt(2.0) - (double)this.radius)) + height);
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
