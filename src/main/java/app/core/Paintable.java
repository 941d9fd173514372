package app.core;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface Paintable extends ViewComponent {
    void setTarget(DeleteUserRequest86 target);

    void setDrawable(Drawable drawable);

    Drawable getDrawable();

    void invalidateSelf();

    void clear();

    void draw(Canvas canvas);

    void setAlpha(int alpha);

    int getAlpha();

    boolean isOpaque();

    DeleteUserRequest86 getRenderer();
}
