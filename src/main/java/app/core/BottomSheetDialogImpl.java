package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A dialog whose content sits in a bottom sheet: the sheet slides up from the bottom of the window, is dragged down
 * to cancel the dialog, and a touch outside it cancels the dialog too.
 */
public class BottomSheetDialogImpl extends AppCompatDialog {
    public InsetsHost<FrameLayout> behavior;
    public FrameLayout container;
    public CoordinatorLayout coordinator;
    public FrameLayout bottomSheet;
    public View touchOutside;
    public WindowInsetsWrapper edgeToEdgeCallback;
    public final SheetCallback bottomSheetCallback = new SlideCallback(this);
    public boolean dismissWithAnimation;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;

    public BottomSheetDialogImpl(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static WindowInsetsWrapper getBehavior(BottomSheetDialogImpl dialog) {
        return dialog.edgeToEdgeCallback;
    }

    public static InsetsHost<FrameLayout> getHelper(BottomSheetDialogImpl dialog) {
        return dialog.behavior;
    }

    public static void setInsets(BottomSheetDialogImpl dialog, WindowInsetsWrapper callback) {
        dialog.edgeToEdgeCallback = callback;
    }

    public static FrameLayout getContainer(BottomSheetDialogImpl dialog) {
        return dialog.bottomSheet;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.hideable = cancelable;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (behavior != null && behavior.getState() == 5) {
            behavior.setState(4);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (edgeToEdgeCallback != null) {
            edgeToEdgeCallback.attach(getWindow());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (edgeToEdgeCallback != null) {
            edgeToEdgeCallback.attach(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void cancel() {
        InsetsHost<FrameLayout> behavior = getBehavior();
        if (!dismissWithAnimation || behavior.getState() == 5) {
            super.cancel();
        } else {
            behavior.setState(5);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }

    public InsetsHost<FrameLayout> getBehavior() {
        if (behavior == null) {
            ensureContainerAndBehavior();
        }
        return behavior;
    }

    public boolean isDismissAnimated() {
        return dismissWithAnimation;
    }

    /** Takes away the sheet's own callback, so that hiding the sheet no longer cancels the dialog. */
    public void prepareDismiss() {
        behavior.detach(bottomSheetCallback);
    }

    public boolean shouldCancelOnClick() {
        if (!canceledOnTouchOutsideSet) {
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            canceledOnTouchOutsideSet = true;
        }
        return canceledOnTouchOutside;
    }

    private void ensureContainerAndBehavior() {
        if (container != null) {
            return;
        }
        Context context = getContext();
        container = new FrameLayout(context);
        container.setFitsSystemWindows(true);
        coordinator = new CoordinatorLayout(context);
        coordinator.setFitsSystemWindows(true);
        container.addView(coordinator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        touchOutside = new View(context);
        touchOutside.setSoundEffectsEnabled(false);
        touchOutside.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        coordinator.addView(touchOutside, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottomSheet = new FrameLayout(context);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        behavior = new InsetsHost<>(context, null);
        params.setBehavior(behavior);
        coordinator.addView(bottomSheet, params);
        behavior.reattach(bottomSheetCallback);
        behavior.hideable = cancelable;
    }

    private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        ensureContainerAndBehavior();
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, new InsetsListener(this));
        bottomSheet.removeAllViews();
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        touchOutside.setOnClickListener(new CancelOnClickListener(this));
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // the sheet takes its touches, so that they don't reach the area outside it
                return true;
            }
        });
        return container;
    }
}
