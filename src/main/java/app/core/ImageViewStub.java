/*
 * ImageView subclass in which every member except the constructor throws NoSuchMethodError, so the
 * type can be referenced but not used.
 */
package app.core;

import android.graphics.Canvas;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageViewStub extends ImageView {


    public static void applyUri(Uri uri) {
        throw new NoSuchMethodError();
    }

    public static int getStubCount() {
        throw new NoSuchMethodError();
    }

    public static void setStubCount(int stubCount) {
        throw new NoSuchMethodError();
    }

    /**
     * Passes a null Context to ImageView. Being protected, it is reachable only from subclasses or
     * from this package.
     */
    protected ImageViewStub() {
        super(null);
    }

    /**
     * Final and throwing, so an instance placed in a layout fails at its first measure.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        throw new NoSuchMethodError();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        throw new NoSuchMethodError();
    }
}
