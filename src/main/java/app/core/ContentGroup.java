/*
 * A layer that holds a list of child layers together with its own Matrix and a PathBuilder owner.
 * Drawing visits the children in list order and forwards the same painter, level and canvas to
 * each.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Iterator;
import java.util.List;

public class ContentGroup
extends TransformedLayer {
    public final PathBuilder owner;
    public final List children;
    public final Matrix matrix;

    public ContentGroup(PathBuilder owner, List children, Matrix matrix) {
        this.owner = owner;
        this.children = children;
        this.matrix = matrix;
    }

    // Children are drawn with this group's own matrix, not the parent's
    @Override
    public void drawInternal(Matrix parentMatrix, Layer painter, int level, Canvas canvas) {
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            TransformedLayer transformedLayer;
            // Each element must be a TransformedLayer; any other type fails with a
            // ClassCastException.
            transformedLayer = (TransformedLayer)iterator.next();
            transformedLayer.drawInternal(this.matrix, painter, level, canvas);
        }
    }
}
