package app.core;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a bottom sheet clear of the status bar when it reaches the top of the window: pads its top by the part of
 * the status bar that it covers, and asks for dark status bar icons over it, as the window had them before.
 */
public class WindowInsetsWrapper extends SheetCallback {
    public final WindowInsetsCompat insets;
    public Window window;
    public boolean lightStatusBar;

    public WindowInsetsWrapper(View bottomSheet, WindowInsetsCompat insets, Object unused) {
        this.insets = insets;
    }

    public void attach(Window window) {
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            lightStatusBar = WindowCompat.getInsetsController(window, window.getDecorView()).isAppearanceLightStatusBars();
        }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        setPaddingForPosition(bottomSheet);
    }

    @Override
    public void onSlideOffset(View bottomSheet, float slideOffset) {
        setPaddingForPosition(bottomSheet);
    }

    public void setPaddingForPosition(View bottomSheet) {
        int top = insets.getSystemWindowInsetTop();
        if (bottomSheet.getTop() < top) {
            setLightStatusBar(true);
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), top - bottomSheet.getTop(), bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        } else if (bottomSheet.getTop() != 0) {
            setLightStatusBar(lightStatusBar);
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), 0, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        }
    }

    private void setLightStatusBar(boolean light) {
        if (window != null) {
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
        }
    }
}
