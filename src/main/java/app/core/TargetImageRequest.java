package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.lang.ref.WeakReference;

/** An image request whose result goes to a listener instead of a view; requests of one listener for one uri are equal. */
public final class TargetImageRequest extends ImageTarget {
    public final WeakReference<ImageLoadListener> listenerReference;

    public TargetImageRequest(ImageLoadListener listener, Uri uri) {
        super(uri, 0);
        Preconditions5.checkArgumentNotNull(listener);
        this.listenerReference = new WeakReference<>(listener);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TargetImageRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        TargetImageRequest other = (TargetImageRequest) obj;
        ImageLoadListener listener = this.listenerReference.get();
        ImageLoadListener otherListener = other.listenerReference.get();
        return otherListener != null && listener != null && ObjectHashHelper.equal(otherListener, listener)
                && ObjectHashHelper.equal(other.request, this.request);
    }

    @Override
    public final int hashCode() {
        return ObjectHashHelper.hash(this.request);
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable, boolean fromCache, boolean isEmpty, boolean fade) {
        ImageLoadListener listener = this.listenerReference.get();
        if (!isEmpty && listener != null) {
            listener.onImageLoaded(this.request.uri, drawable, fromCache);
        }
    }
}
