package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Callback for image load events.
 */
public interface ImageLoadListener {

    /**
     * Called when an image has been loaded.
     */
    void onImageLoaded(Uri uri, Drawable drawable, boolean fromLocalCache);
}
