package app.core;

import android.view.View;

/**
 * The drawable of a container transform: it draws the view that it shows (see {@link CanvasDrawer2}) and follows
 * the transition's progress, from 0 to 1, which {@link AnimationProgressListener} hands it on each frame.
 */
public class Background {
    public final View view;
    public float progress;

    public Background(View view) {
        this.view = view;
    }

    public static View getDrawable(Background background) {
        return background.view;
    }

    /** Takes the new progress and redraws the view when it changed. */
    public static void updateProgress(Background background, float progress) {
        if (background.progress != progress) {
            background.progress = progress;
            background.view.invalidate();
        }
    }
}
