/*
 * Base class whose lookups all return null and whose getText returns its last argument, so a
 * subclass overrides only the lookups it serves and callers must treat null as nothing supplied.
 * Because it is abstract, the Parcelable methods are left to concrete subclasses.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

/**
 * Provides Drawables, ColorStateLists and text on demand. Subclasses override what they
 * supply; by default nothing is provided and the given text is returned unchanged.
 */
public abstract class ResourceProvider3 implements Parcelable {

    public ResourceProvider3() {
    }

    public Drawable getDrawable(Context context, int parent, int line, int width, boolean height, boolean visible) {
        return null;
    }

    public ColorStateList getColorStateList(Context context, int parent, int line, int width, boolean height, boolean visible) {
        return null;
    }

    public Drawable getIconDrawable(Context context, int parent, int line, int width, boolean height, boolean visible) {
        return null;
    }

    public Drawable getPlaceholderDrawable(Context context, int parent, int line, int width, boolean height, boolean visible) {
        return null;
    }

    public Drawable getErrorDrawable(Context context, int parent, int line, int width, boolean height, boolean visible) {
        return null;
    }

    public void releaseResources(Context context) {
    }

    /**
     * Returning con unchanged means a caller gets its own text back when no subclass alters it.
     */
    public CharSequence getText(Context context, int parent, int line, int width, boolean height, boolean visible, CharSequence con) {
        return con;
    }
}
