package app.core;

import android.app.SharedElementCallback;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import java.lang.ref.WeakReference;

/**
 * The state of a shared-element transition between activities: the shared view captured last, and the
 * window background, cleared while the transition runs so that the window under it shows through.
 */
public class TransitionState extends SharedElementCallback {
    public static WeakReference<View> viewReference;

    public static WeakReference<View> getViewReference() {
        return viewReference;
    }

    public static void setViewReference(WeakReference<View> reference) {
        viewReference = reference;
    }

    /** Clears the window background while the transition runs. */
    public static void beginTransition(Window window) {
        Drawable background = window.getDecorView().getBackground();
        if (background != null) {
            background.mutate().setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.TRANSPARENT, BlendModeCompat.CLEAR));
        }
    }

    /** Shows the window background again. */
    public static void endTransition(Window window) {
        Drawable background = window.getDecorView().getBackground();
        if (background != null) {
            background.mutate().clearColorFilter();
        }
    }
}
