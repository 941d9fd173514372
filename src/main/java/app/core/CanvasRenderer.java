package app.core;

import android.graphics.Canvas;

public interface CanvasRenderer {
    void draw(Canvas canvas);
}
