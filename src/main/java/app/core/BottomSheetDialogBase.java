/*
 * Shows dialog content inside a bottom sheet that sits in a coordinator container inflated from a
 * layout the subclass supplies. Every setContentView variant goes through wrapInContainer, which
 * builds the container lazily via ensureContainer, puts the content into the sheet, makes the
 * touch-outside view cancel the dialog, and hands the outer container to the platform as the real
 * content view. Subclasses supply the layout and sheet ids, create and install the sheet behavior,
 * and pick the state restored on start. The cancelable, closeOnTouchOutside and
 * touchOutsideChecked fields mirror the platform dialog's cancel rules so the click listener can
 * read them.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public abstract class BottomSheetDialogBase<C extends ViewAttributeSetter> extends AppCompatDialog {
    /**
     * Both ids are looked up inside the inflated container: the first finds the CoordinatorLayout
     * that content is inflated against, the second the view whose clicks may cancel the dialog.
     */
    public static final int coordinatorResId = ResourceIds30.coordinator;
    public static final int touchOutsideResId = ResourceIds30.touchOutside;

    /**
     * The behavior, bottomSheet and coordinator fields stay null until ensureContainer runs, which
     * happens on the first setContentView, getBehavior or cancel call.
     */
    public BottomSheetCallback2<C> behavior;
    public FrameLayout bottomSheet;
    public FrameLayout coordinator;
    /**
     * Mirrors the platform cancelable flag, kept here because the touch-outside listener has to
     * read it.
     */
    public boolean cancelable = true;
    public boolean dismissWithAnimation;
    public boolean closeOnTouchOutside = true;
    /**
     * Until this is true, closeOnTouchOutside is not used as set; getCloseOnTouchOutside first
     * reads it from the theme.
     */
    public boolean touchOutsideChecked;

    public abstract int getBottomSheetResId();

    public abstract BottomSheetCallback2<C> createBehavior(FrameLayout container);

    public abstract void setBehavior(BottomSheetCallback2<C> behavior);

    public abstract int getLayoutResId();

    /**
     * State given to the behavior in onStart when the sheet was left hidden.
     */
    public abstract int getInitialState();

    public BottomSheetDialogBase(Context context, int theme
            , int themeId0, int themeId1) {
        // resolveTheme is static because it must run before the superclass constructor.
        super(context, resolveTheme(context, theme, themeId0, themeId1));
        // We hide the title bar for any style configuration. Otherwise, there will be a gap
        // above the bottom sheet when it is expanded.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResId) {
        // A null view tells wrapInContainer to inflate layoutResId itself.
        super.setContentView(wrapInContainer(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInContainer(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInContainer(0, view, params));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // On Lollipop and later the status bar is made transparent and drawn by the window,
            // and below M the translucent status flag is also added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
            // The window fills the screen so the container covers it and taps beside the sheet
            // land on the touch-outside view.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Keeps the mirror equal to what the platform dialog was just given.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // State 5: hidden.
        if (behavior != null && behavior.getState() == 5) {
            behavior.setState(getInitialState());
        }
    }

    /**
     * Cancel the dialog. With dismiss-with-animation set and the sheet not hidden,
     * the sheet is moved to the hidden state instead of cancelling at once.
     */
    @Override
    public void cancel() {
        // Goes through getBehavior, not the field, so the container is built even if cancel comes
        // before any content is set.
        BottomSheetCallback2<C> behavior = getBehavior();
        if (dismissWithAnimation && behavior.getState() != 5) {
            // The dialog is not cancelled here; super.cancel runs only when cancel is called while
            // the sheet is already hidden.
            behavior.setState(5);
        } else {
            super.cancel();
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning on touch-outside cancelling also makes the dialog cancelable, as the platform
        // dialog does.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        closeOnTouchOutside = cancel;
        // Marks the value as set so the theme attribute is not read afterwards.
        touchOutsideChecked = true;
    }

    /**
     * Sets whether cancelling hides the sheet first.
     * @param dismissWithAnimation True if the dialog should dismiss with animation.
     */
    public void setDismissWithAnimation(boolean dismissWithAnimation) {
        this.dismissWithAnimation = dismissWithAnimation;
    }

    /**
     * Return whether the dialog will dismiss with animation or not.
     */
    public boolean getDismissWithAnimation() {
        return dismissWithAnimation;
    }

    /**
     * Inflate and initialize inner components
     */
    private void ensureContainer() {
        // Inflates only once. The sheet is found before createBehavior because the behavior is
        // built for it, and setBehavior then installs the new behavior.
        if (coordinator == null) {
            coordinator = (FrameLayout) View.inflate(getContext(), getLayoutResId(), null);
            bottomSheet = coordinator.findViewById(getBottomSheetResId());
            behavior = createBehavior(bottomSheet);
            setBehavior(behavior);
        }
    }

    private FrameLayout getCoordinator() {
        if (coordinator == null) {
            ensureContainer();
        }
        return coordinator;
    }

    private FrameLayout getBottomSheet() {
        if (bottomSheet == null) {
            ensureContainer();
        }
        return bottomSheet;
    }

    public BottomSheetCallback2<C> getBehavior() {
        if (behavior == null) {
            ensureContainer();
        }
        return behavior;
    }

    private View wrapInContainer(int layoutResId, View view,
                                         ViewGroup.LayoutParams params) {
        ensureContainer();
        // This local CoordinatorLayout is the inner view found by id, while the field of the same
        // name is the outer container returned below.
        CoordinatorLayout coordinator = getCoordinator().findViewById(coordinatorResId);
        // A view passed in takes priority, and the resource is inflated only when no view was
        // given; attachToRoot false makes layout params for the coordinator without adding the
        // view to it.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        FrameLayout bottomSheet = getBottomSheet();
        // Clearing first means a second setContentView replaces the earlier content rather than
        // stacking on it.
        bottomSheet.removeAllViews();
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // Clicks on the touch-outside view cancel the dialog when allowed.
        coordinator.findViewById(touchOutsideResId).setOnClickListener(v -> {
            // All three must hold: the dialog is cancelable, currently showing, and allowed to
            // close on outside touch by an explicit call or the theme.
            if (cancelable && isShowing() && getCloseOnTouchOutside()) {
                cancel();
            }
        });

        // Handle accessibility events
        ViewCompat.setAccessibilityDelegate(
                getBottomSheet(),
                new DismissibleAccessibilityDelegate(this));
        // Returns the outer FrameLayout field, so the whole container, not just the coordinator,
        // becomes the window content.
        return this.coordinator;
    }

    private boolean getCloseOnTouchOutside() {
        // Read from the theme once, defaulting to true when the attribute is absent, then cached.
        if (!touchOutsideChecked) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            closeOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            touchOutsideChecked = true;
        }
        return closeOnTouchOutside;
    }

    public static int resolveTheme(Context context, int theme, int themeId0, int themeId1) {
        // A zero theme is resolved from the theme attribute, falling back to the default.
        if (theme == 0) {
            TypedValue outValue = new TypedValue();
            // A nonzero theme is returned unchanged; for theme 0, themeId0 is resolved in the
            // context theme and its resourceId used, otherwise themeId1 is returned.
            if (context.getTheme().resolveAttribute(themeId0, outValue, true)) {
                theme = outValue.resourceId;
            } else {
                theme = themeId1;
            }
        }
        return theme;
    }
}
