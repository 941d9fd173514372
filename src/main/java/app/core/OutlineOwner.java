package app.core;

import android.graphics.drawable.Drawable;

/** Holds the drawable whose outline {@link OutlineClipProvider2} gives its view. */
public class OutlineOwner {
    public Drawable provider;

    public static Drawable getProvider(OutlineOwner owner) {
        return owner.provider;
    }
}
