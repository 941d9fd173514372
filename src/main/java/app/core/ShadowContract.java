package app.core;

import android.graphics.drawable.Drawable;

/** What a shadow drawing needs of its view ({@link ShadowDelegate}): its radius, its switch, background and padding. */
public interface ShadowContract {
    float getShadowRadius();

    boolean isShadowEnabled();

    void setBackgroundDrawable(Drawable drawable);

    void setShadowPadding(int left, int top, int right, int bottom);
}
