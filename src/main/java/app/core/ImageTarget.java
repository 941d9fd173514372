/*
 * Base for a target that receives the outcome of an image load for a Uri, kept as a UriKey.
 * Subclasses implement onDrawableLoaded. setBitmap, setEmpty and setResource each turn one outcome
 * into a single call with fitting fromCache, isEmpty and fade flags.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class ImageTarget {
	public final UriKey request;
	public int sampleSize = 0;
	public int placeholderRes = 0;
	public boolean fadeIn = false;
	public boolean enabled = true;
	public boolean loading = false;
	public boolean emptyAllowed = true;

	public ImageTarget(Uri request, int placeholderRes) {
		this.request = new UriKey(request);
		this.placeholderRes = placeholderRes;
	}

	/**
	 * Присвоение загруженного изображения
	 * 
	 * @param drawable
	 *            изображение или null, если его нет
	 */
	public abstract void onDrawableLoaded(Drawable drawable, boolean fromCache,
			boolean isEmpty, boolean fade);

	public final boolean canUseMemory(boolean strictCache, boolean invalidate) {
		// The memory cache is usable only when the target is enabled and neither strictCache nor
		// invalidate is set. For example, enabled with both false gives true, and any true flag
		// gives false.
		return enabled && !invalidate && !strictCache;
	}

	public final void setBitmap(Context context, Bitmap bitmap, boolean memcache) {
		Preconditions5.checkArgumentIsNull(bitmap);
		// The bitmap is wrapped using the context's resources; memcache is passed as fromCache,
		// and fade is always requested.
		onDrawableLoaded(new BitmapDrawable(context.getResources(), bitmap), memcache,
				false, true);
	}

	public final void setEmpty(Context context, RequestStats requestStats) {
		// With emptyAllowed false, an empty result is dropped and no callback happens.
		if (emptyAllowed)
			onDrawableLoaded(null, false, true, false);
	}

	public final void setResource(Context context, RequestStats requestStats,
			boolean fromCache) {
		// A placeholderRes of 0 means no placeholder, so the callback gets a null drawable while
		// isEmpty stays false.
		Drawable drawable = placeholderRes != 0
				? context.getResources().getDrawable(placeholderRes)
				: null;
		onDrawableLoaded(drawable, fromCache, false, false);
	}
}
