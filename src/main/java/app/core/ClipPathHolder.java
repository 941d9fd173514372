/*
 * Holds the clip for a shape transition. updateClip interpolates between two shape configs at a
 * progress value, then builds one path for the end bounds and one for the final bounds. applyClip
 * clips a canvas to the union of those two paths, so updateClip must run first for the paths to
 * hold a shape.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public class ClipPathHolder {

    public final Path unionPath = new Path();

    
    public final Path leftPath = new Path();

    public final Path rightPath = new Path();
    
    public BaseConfig currentShape;
    

    public final ShapePathBuilder pathHelper = ShapePathBuilder.getInstance();

    public void updateClip(float progress, BaseConfig startShape, BaseConfig endShape, RectF startBounds, RectF endBounds, RectF finalBounds, Vector2 maxSide) {
        BaseConfig interpolated = Bezier.interpolate(startShape, endShape, startBounds, finalBounds, maxSide.getWidth(), maxSide.getHeight(), progress);
        currentShape = interpolated;
        
        
        pathHelper.calculatePath(interpolated, 1f, endBounds, leftPath);
        // Both paths come from the same interpolated shape and differ only in their bounds.
        pathHelper.calculatePath(currentShape, 1f, finalBounds, rightPath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Path.op needs API 23 and replaces unionPath's contents with the result on each call;
            // older devices skip it and rely on the canvas union in applyClip.
            unionPath.op(leftPath, rightPath, Path.Op.UNION);
        }
    }

    public void applyClip(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canvas.clipPath(unionPath);
        } else {

            canvas.clipPath(leftPath);
            // The second path is added to the clip with a union region op, so the canvas ends up
            // with the same area the combined path gives on newer devices.
            canvas.clipPath(rightPath, Region.Op.UNION);
        }
    }

    public Path getClipPath() {
        return unionPath;
    }

    public BaseConfig getShape() {
        return currentShape;
    }


}
