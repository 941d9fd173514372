package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

/**
 * View helpers of the widgets: layout direction, the soft keyboard, sizes in pixels, elevation of
 * the parents and layout listeners.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Hands the view's window insets to the listener together with the view's padding as it was
     * when this was called, and asks for insets once the view is attached.
     */
    public static void setInsetsListener(View view, InsetsListener2 listener) {
        InsetsPadding initialPadding = new InsetsPadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(),
                ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsListener3(listener, initialPadding));
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl(View view) {
        return isLayoutRtl(view);
    }

    /** The pixels of {@code dp} density-independent pixels, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Gives the view the focus and shows the soft keyboard for it. */
    public static void requestFocus(final View view) {
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /** The sum of the elevations of the view's parents. */
    public static float getParentAbsoluteElevation(View view) {
        float elevation = 0;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            elevation += ViewCompat.getElevation((View) parent);
        }
        return elevation;
    }

    /** The view's bounds in its parent. */
    public static Rect getHostBounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static void registerLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    public static void unregisterLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /** The drawables shown over the view (its overlay). */
    public static DrawableCallbacks getCallbacks(View view) {
        return new OverlayDrawables(view);
    }
}
