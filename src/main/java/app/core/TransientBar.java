package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A short message bar at the bottom of a layout: the snackbar manager shows one bar at a time, each for its duration;
 * the bar slides in from the bottom edge, may be swiped away inside a coordinator layout, and slides out when it is
 * dismissed, its content fading out first.
 */
public class TransientBar<B extends TransientBar<B>> {
    public static final int ANIMATION_DURATION = 250;
    public static final int ANIMATION_FADE_OUT_DURATION = 75;

    public static final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    ((TransientBar<?>) message.obj).showView();
                    return true;
                case 1:
                    ((TransientBar<?>) message.obj).hideView(message.arg1);
                    return true;
                default:
                    return false;
            }
        }
    });

    /** The content of the bar: its text and action fade out before the bar slides away. */
    public interface ContentCallback {
        void update(int delay, int duration);
    }

    public final ViewGroup targetParent;
    public final View view;
    public final ContentCallback contentCallback;
    public final ProgressView record = new UiNotifier(this);
    public int duration;
    public boolean anchorLayoutListenerEnabled;
    public View anchorView;
    public ViewAttachListener anchorListener;
    public int originalBottomMargin = -1;

    public TransientBar(ViewGroup parent, View content, ContentCallback contentCallback) {
        this.targetParent = parent;
        this.view = content;
        this.contentCallback = contentCallback;
    }

    public static boolean useOffsetTopAndBottom() {
        return false;
    }

    public static boolean isReady(TransientBar<?> bar) {
        return bar.anchorLayoutListenerEnabled;
    }

    public static void refresh(TransientBar<?> bar) {
        bar.updateMargins();
    }

    public static ContentCallback getTarget(TransientBar<?> bar) {
        return bar.contentCallback;
    }

    public static int getValue(TransientBar<?> bar) {
        return ANIMATION_FADE_OUT_DURATION;
    }

    public void show() {
        SnackbarManager.getInstance().show(duration, record);
    }

    public void dismiss() {
        notifyDismissed(3);
    }

    public void notifyDismissed(int event) {
        SnackbarManager.getInstance().dismissWithEvent(record, event);
    }

    /** Keeps the bar above {@code anchor} while both are laid out. */
    public void setAnchorView(View anchor) {
        if (anchorListener != null) {
            anchorListener.detach();
            anchorListener = null;
        }
        anchorView = anchor;
        anchorLayoutListenerEnabled = anchor != null;
        if (anchor != null) {
            anchorListener = ViewAttachListener.attach(this, anchor);
        }
    }

    public void updateMargins() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        if (originalBottomMargin < 0) {
            originalBottomMargin = margins.bottomMargin;
        }
        int extra = 0;
        if (anchorView != null) {
            int[] anchorLocation = new int[2];
            anchorView.getLocationOnScreen(anchorLocation);
            int[] parentLocation = new int[2];
            targetParent.getLocationOnScreen(parentLocation);
            extra = Math.max(0, parentLocation[1] + targetParent.getHeight() - anchorLocation[1]);
        }
        if (margins.bottomMargin != originalBottomMargin + extra) {
            margins.bottomMargin = originalBottomMargin + extra;
            view.requestLayout();
        }
    }

    public void showView() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                SwipeBehaviorHost behavior = new SwipeBehaviorHost();
                SwipeBehaviorHost.bindTarget(behavior, this);
                behavior.setListener(new ViewVisibilityListener(this));
                ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
            }
            targetParent.addView(view);
        }
        updateMargins();
        if (ViewCompat.isLaidOut(view)) {
            animateViewIn();
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    animateViewIn();
                }
            });
        }
    }

    public void animateViewIn() {
        int translationY = view.getHeight() + originalBottomMargin;
        view.setTranslationY(translationY);
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(translationY, 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SnackbarManager.getInstance().restartTimeout(record);
            }
        });
        animator.addUpdateListener(new OffsetAnimatorListener(this, translationY));
        animator.start();
    }

    /** The bar has come in: its timeout starts again. */
    public void onAnimationFinished() {
        SnackbarManager.getInstance().restartTimeout(record);
    }

    public void hideView(int event) {
        if (view.getVisibility() == View.VISIBLE && ViewCompat.isLaidOut(view)) {
            ValueAnimator animator = new ValueAnimator();
            animator.setIntValues(0, view.getHeight() + Math.max(0, originalBottomMargin));
            animator.setDuration(ANIMATION_DURATION);
            animator.addListener(new PanelAnimatorListener(this, event));
            animator.addUpdateListener(new OffsetAnimatorListener(this, 0));
            animator.start();
        } else {
            setPosition(event);
        }
    }

    /** The bar is out of sight after {@code event}: the manager may show the next one. */
    public void setPosition(int event) {
        SnackbarManager.getInstance().onDismissed(record);
        if (anchorListener != null) {
            anchorListener.detach();
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
