/*
 * Image-load target that shows drawables in an ImageView held through a weak reference, so the
 * target does not keep the view alive. When a drawable arrives, it skips re-applying a placeholder
 * that an ImageViewStub already shows. Otherwise it may crossfade from the current image, sets the
 * new drawable, and records the uri and the placeholder marker on the stub. Equality follows the
 * referenced views, and the hash is constant.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ImageViewTarget extends ImageTarget {
    /**
     * Once the view is collected, equals returns false and onDrawableLoaded does nothing.
     */
    public WeakReference<ImageView> viewReference;

    public ImageViewTarget(ImageView imageView, Uri uri) {
        super(uri, 0);
        Preconditions5.checkArgumentNotNull(imageView);
        this.viewReference = new WeakReference<>(imageView);
    }

    /**
     * Target for a numeric source, with Uri.EMPTY standing in for the uri.
     */
    public ImageViewTarget(ImageView imageView, int i) {
        super(Uri.EMPTY, i);
        Preconditions5.checkArgumentNotNull(imageView);
        this.viewReference = new WeakReference<>(imageView);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageViewTarget)) {
            return false;
        }
        ImageViewTarget imageViewTarget = (ImageViewTarget) obj;
        ImageView imageView = this.viewReference.get();
        ImageView otherView = imageViewTarget.viewReference.get();
        // Two distinct targets are equal only while both views are still reachable and equal.
        return (otherView == null || imageView == null || !ObjectHashHelper.equal(otherView, imageView)) ? false : true;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals even though the result of equals changes as
        // references clear. The cost is that every target falls into the same hash bucket.
        return 0;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable, boolean fromMemory, boolean isPlaceholder, boolean isLoaded) {
        int stubCount = 0;
        ImageView imageView = this.viewReference.get();
        if (imageView != null) {
            // isDefault is true only when neither the placeholder flag nor the loaded flag is set.
            boolean isDefault = (isPlaceholder || isLoaded) ? false : true;
            if (isDefault && (imageView instanceof ImageViewStub)) {
                ImageViewStub imageViewStub = (ImageViewStub) imageView;
                int currentCount = imageViewStub.getStubCount();
                // If the stub's recorded count already equals this placeholder, the method returns
                // early, so the same placeholder is not applied again.
                if (this.placeholderRes != 0 && currentCount == this.placeholderRes) {
                    return;
                }
            }
            boolean canUseMemory = canUseMemory(fromMemory, isPlaceholder);
            if (canUseMemory) {
                Drawable previous = imageView.getDrawable();
                if (previous != null) {
                    if (previous instanceof CrossfadeDrawable) {
                        // When the current drawable is itself a crossfade, only its second layer
                        // is kept, so crossfades do not nest.
                        previous = ((CrossfadeDrawable) previous).getSecondDrawable();
                    }
                } else {
                    previous = null;
                }
                drawable = new CrossfadeDrawable(previous, drawable);
            }
            imageView.setImageDrawable(drawable);
            if (imageView instanceof ImageViewStub) {
                ImageViewStub stub = (ImageViewStub) imageView;
                // The stub records the request uri only for a loaded result and Uri.EMPTY
                // otherwise.
                stub.applyUri(isLoaded ? this.request.uri : Uri.EMPTY);
                if (isDefault) {
                    // placeholderRes is recorded only for the default case, and any other case
                    // stores 0. This is the value the early-return check compares against.
                    stubCount = this.placeholderRes;
                }
                stub.setStubCount(stubCount);
            }
            // The cast holds because canUseMemory being true means the drawable was wrapped in a
            // CrossfadeDrawable above. 250 is the argument passed as the transition duration.
            if (drawable != null && canUseMemory) {
                ((CrossfadeDrawable) drawable).startTransition(250);
            }
        }
    }
}
