package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom app bar: a toolbar at the foot of a {@link CoordinatorLayout} with a floating action button anchored
 * to its top edge, at the centre or at the end. Changing the button's alignment moves the button (sliding it, or
 * hiding and showing it again) and moves the action menu out of its way; the menu may be replaced on the way.
 * {@link ToolbarBehavior} lays the button out against the bar.
 */
public class ToolbarHost extends Toolbar implements CoordinatorLayout.AttachedBehavior {
    public static final int FAB_ALIGNMENT_MODE_CENTER = 0;
    public static final int FAB_ALIGNMENT_MODE_END = 1;
    /** The button hides, moves and shows again. */
    public static final int FAB_ANIMATION_MODE_SCALE = 0;
    /** The button slides to its new place. */
    public static final int FAB_ANIMATION_MODE_SLIDE = 1;
    /** The button sits in a cradle cut into the bar's top edge: the anchor places it. */
    public static final int FAB_ANCHOR_MODE_CRADLE = 0;
    /** The button sits on the bar: its bottom margin is set by hand. */
    public static final int FAB_ANCHOR_MODE_EMBED = 1;
    public static final int ANIMATION_DURATION = 300;
    public static final int NO_MENU_RES_ID = 0;

    /** Moves the menu out of the button's way when the button starts to hide. */
    public final AnimatorListenerAdapter animatorListener = new AnimatorStartListener2(this);
    public final List<AnimationListener> animationListeners = new ArrayList<>();
    public ToolbarBehavior behavior;
    public Animator menuAnimator;
    public Animator modeAnimator;
    public int animatingCount;
    public int fabAlignmentMode = FAB_ALIGNMENT_MODE_CENTER;
    public int fabAnimationMode = FAB_ANIMATION_MODE_SCALE;
    public int fabAnchorMode = FAB_ANCHOR_MODE_CRADLE;
    public boolean fabAttached = true;
    public boolean menuAnimatingWithFabAlignmentMode;
    public int pendingMenuResId = NO_MENU_RES_ID;
    public int fabOffsetEndMode;
    public float cradleVerticalOffset;
    public int fabDiameter;
    public float fabCornerSize;
    public int leftInset;
    public int rightInset;
    public int bottomInset;

    public ToolbarHost(Context context) {
        this(context, null);
    }

    public ToolbarHost(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public ToolbarHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            bottomInset = bars.bottom;
            leftInset = bars.left;
            rightInset = bars.right;
            setCutoutStateAndTranslateFab();
            return insets;
        });
    }

    @NonNull
    @Override
    public ToolbarBehavior getBehavior() {
        if (behavior == null) {
            behavior = new ToolbarBehavior();
        }
        return behavior;
    }

    public void addAnimationListener(AnimationListener listener) {
        animationListeners.add(listener);
    }

    public void removeAnimationListener(AnimationListener listener) {
        animationListeners.remove(listener);
    }

    public void setFabAlignmentMode(int mode) {
        setFabAlignmentModeAndReplaceMenu(mode, NO_MENU_RES_ID);
    }

    /** Moves the button to {@code mode} and puts the menu {@code newMenu} in place of the current one on the way. */
    public void setFabAlignmentModeAndReplaceMenu(int mode, int newMenu) {
        pendingMenuResId = newMenu;
        menuAnimatingWithFabAlignmentMode = true;
        maybeAnimateMenuView(mode, fabAttached);
        maybeAnimateModeChange(mode);
        fabAlignmentMode = mode;
    }

    public void setFabAnimationMode(int mode) {
        fabAnimationMode = mode;
    }

    /** The diameter of the button's round content, which the cradle fits. */
    public void setHeight(int diameter) {
        if (diameter != fabDiameter) {
            fabDiameter = diameter;
            invalidate();
        }
    }

    /** The corner size of the button's outline. */
    public void setBounds(float cornerSize) {
        if (cornerSize != fabCornerSize) {
            fabCornerSize = cornerSize;
            invalidate();
        }
    }

    /** Inflates the menu waiting to replace the current one, if any. */
    public void setVisibleCount(int newMenu) {
        if (newMenu != NO_MENU_RES_ID) {
            pendingMenuResId = NO_MENU_RES_ID;
            getMenu().clear();
            inflateMenu(newMenu);
        }
    }

    public View findDependentView() {
        if (!(getParent() instanceof CoordinatorLayout)) {
            return null;
        }
        for (View view : ((CoordinatorLayout) getParent()).getDependents(this)) {
            if (view instanceof FloatingActionButtonView || view instanceof ExtendedFloatingActionButton) {
                return view;
            }
        }
        return null;
    }

    public FloatingActionButtonView findDependentFab() {
        View view = findDependentView();
        return view instanceof FloatingActionButtonView ? (FloatingActionButtonView) view : null;
    }

    public boolean isFabVisibleOrWillBeShown() {
        FloatingActionButtonView fab = findDependentFab();
        return fab != null && fab.getVisibility() == View.VISIBLE;
    }

    public ActionMenuView getActionMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ActionMenuView) {
                return (ActionMenuView) view;
            }
        }
        return null;
    }

    public float getFabTranslationX() {
        return getFabTranslationX(fabAlignmentMode);
    }

    /** How far the button moves from the centre for {@code mode}: to the end, less its end margin. */
    public float getFabTranslationX(int mode) {
        if (mode != FAB_ALIGNMENT_MODE_END) {
            return 0;
        }
        boolean isRtl = ViewUtils.isLayoutRtl(this);
        View fab = findDependentView();
        int endMargin = 0;
        if (fab != null && fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            endMargin = isRtl ? lp.leftMargin : lp.rightMargin;
        }
        float distance = getMeasuredWidth() / 2f - fabDiameter / 2f - endMargin;
        return isRtl ? -distance : distance;
    }

    /** Attached, the button sits in the cradle; detached, it floats just above the bar. */
    public float getFabTranslationY() {
        return fabAttached ? -cradleVerticalOffset : -(fabDiameter / 2f) - cradleVerticalOffset;
    }

    /**
     * The shift that puts the menu just after the toolbar's start content when the button sits attached at the
     * end, and none otherwise.
     */
    public int computeTranslation(ActionMenuView actionMenuView, int mode, boolean attached) {
        if (mode != FAB_ALIGNMENT_MODE_END || !attached) {
            return 0;
        }
        boolean isRtl = ViewUtils.isLayoutRtl(this);
        int startContentEnd = isRtl ? getMeasuredWidth() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            boolean alignedToStart = view.getLayoutParams() instanceof Toolbar.LayoutParams
                    && (((Toolbar.LayoutParams) view.getLayoutParams()).gravity
                    & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START;
            if (alignedToStart) {
                startContentEnd = isRtl ? Math.min(startContentEnd, view.getLeft())
                        : Math.max(startContentEnd, view.getRight());
            }
        }
        int menuStart = isRtl ? actionMenuView.getRight() : actionMenuView.getLeft();
        int startInset = isRtl ? rightInset : -leftInset;
        return startContentEnd - (menuStart + startInset);
    }

    public void translateActionMenuView(ActionMenuView actionMenuView, int mode, boolean attached,
                                        boolean waitForMenuReplacement) {
        Runnable translator = new MenuViewTranslator(this, actionMenuView, mode, attached);
        if (waitForMenuReplacement) {
            actionMenuView.post(translator);
        } else {
            translator.run();
        }
    }

    /** Places the button (and the menu) for the current alignment. */
    public void setCutoutStateAndTranslateFab() {
        View fab = findDependentView();
        if (fab != null) {
            fab.setTranslationY(getFabTranslationY());
            fab.setTranslationX(getFabTranslationX());
        }
        ActionMenuView actionMenuView = getActionMenuView();
        if (actionMenuView != null && menuAnimator == null) {
            actionMenuView.setAlpha(1.0f);
            translateActionMenuView(actionMenuView, fabAlignmentMode, fabAttached, false);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            if (modeAnimator != null) {
                modeAnimator.cancel();
            }
            if (menuAnimator != null) {
                menuAnimator.cancel();
            }
            setCutoutStateAndTranslateFab();
        }
    }

    public void maybeAnimateModeChange(int targetMode) {
        if (fabAlignmentMode == targetMode || !ViewCompat.isLaidOut(this)) {
            return;
        }
        if (modeAnimator != null) {
            modeAnimator.cancel();
        }
        FloatingActionButtonView fab = findDependentFab();
        if (fab == null || fab.getVisibility() != View.VISIBLE) {
            return;
        }
        if (fabAnimationMode == FAB_ANIMATION_MODE_SLIDE) {
            Animator slide = ObjectAnimator.ofFloat(fab, "translationX", getFabTranslationX(targetMode));
            slide.setDuration(ANIMATION_DURATION);
            slide.addListener(animatorListener);
            modeAnimator = slide;
            modeAnimator.addListener(new AnimationListener2(this));
            modeAnimator.start();
            return;
        }
        // Hides the button, moves it while hidden and shows it again (SlideEnterAnimation, then ClearTaskAction).
        dispatchAnimationStart();
        Animator hide = ObjectAnimator.ofPropertyValuesHolder(fab,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f));
        hide.setDuration(ANIMATION_DURATION / 2);
        hide.addListener(animatorListener);
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fab.setVisibilityInternal(View.INVISIBLE, false);
                fab.setScaleX(1f);
                fab.setScaleY(1f);
                fab.setAlpha(1f);
                new SlideEnterAnimation(ToolbarHost.this, targetMode).onStop(fab);
            }
        });
        hide.start();
    }

    public void maybeAnimateMenuView(int targetMode, boolean newFabAttached) {
        if (!ViewCompat.isLaidOut(this)) {
            menuAnimatingWithFabAlignmentMode = false;
            setVisibleCount(pendingMenuResId);
            return;
        }
        if (menuAnimator != null) {
            menuAnimator.cancel();
        }
        if (!isFabVisibleOrWillBeShown()) {
            targetMode = FAB_ALIGNMENT_MODE_CENTER;
            newFabAttached = false;
        }
        List<Animator> animators = new ArrayList<>();
        createMenuViewTranslationAnimation(targetMode, newFabAttached, animators);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        menuAnimator = set;
        menuAnimator.addListener(new AnimationStateListener(this));
        menuAnimator.start();
    }

    public void createMenuViewTranslationAnimation(int targetMode, boolean targetAttached, List<Animator> animators) {
        ActionMenuView actionMenuView = getActionMenuView();
        if (actionMenuView == null) {
            return;
        }
        Animator fadeIn = ObjectAnimator.ofFloat(actionMenuView, "alpha", 1.0f);
        float difference = actionMenuView.getTranslationX()
                - computeTranslation(actionMenuView, targetMode, targetAttached);
        if (Math.abs(difference) > 1.0f) {
            Animator fadeOut = ObjectAnimator.ofFloat(actionMenuView, "alpha", 0.0f);
            fadeOut.addListener(new ToolbarAnimatorListener(this, actionMenuView, targetMode, targetAttached));
            AnimatorSet set = new AnimatorSet();
            set.setDuration(ANIMATION_DURATION / 2);
            set.playSequentially(fadeOut, fadeIn);
            animators.add(set);
        } else if (pendingMenuResId != NO_MENU_RES_ID || actionMenuView.getAlpha() < 1.0f) {
            if (pendingMenuResId != NO_MENU_RES_ID) {
                setVisibleCount(pendingMenuResId);
            }
            animators.add(fadeIn);
        }
    }

    public void dispatchAnimationStart() {
        if (animatingCount++ == 0) {
            for (AnimationListener listener : animationListeners) {
                listener.onAnimationStart(this);
            }
        }
    }

    public void dispatchAnimationEnd() {
        if (animatingCount > 0 && --animatingCount == 0) {
            for (AnimationListener listener : animationListeners) {
                listener.onAnimationEnd(this);
            }
        }
    }

    public static FloatingActionButtonView getFab(ToolbarHost host) {
        return host.findDependentFab();
    }

    public static float getFabTranslationX(ToolbarHost host) {
        return host.getFabTranslationX();
    }

    public static float computeOffsetX(ToolbarHost host, int mode) {
        return host.getFabTranslationX(mode);
    }

    /** The menu waiting to replace the current one (0 if none). */
    public static int getVisibleCount(ToolbarHost host) {
        return host.pendingMenuResId;
    }

    public static void applyLayout(ToolbarHost host, ActionMenuView actionMenuView, int mode, boolean attached,
                                   boolean waitForMenuReplacement) {
        host.translateActionMenuView(actionMenuView, mode, attached, waitForMenuReplacement);
    }

    /** Whether the menu already moves with an alignment change (so the button's hiding needn't move it). */
    public static boolean isAnimationHandled(ToolbarHost host) {
        return host.menuAnimatingWithFabAlignmentMode;
    }

    public static int getStartState(ToolbarHost host) {
        return host.fabAlignmentMode;
    }

    public static boolean getEndState(ToolbarHost host) {
        return host.fabAttached;
    }

    public static void applyStartState(ToolbarHost host, int mode, boolean attached) {
        host.maybeAnimateMenuView(mode, attached);
    }

    public static void beginAnimation(ToolbarHost host) {
        host.dispatchAnimationStart();
    }

    public static void endAnimation(ToolbarHost host) {
        host.dispatchAnimationEnd();
    }

    public static void onAnimationStarted(ToolbarHost host) {
        host.dispatchAnimationStart();
    }

    public static void onAnimationEnded(ToolbarHost host) {
        host.dispatchAnimationEnd();
    }

    public static void apply(ToolbarHost host) {
        host.dispatchAnimationEnd();
    }

    public static void setAnimating(ToolbarHost host, boolean animating) {
        host.menuAnimatingWithFabAlignmentMode = animating;
    }

    /**
     * Called with null by the menu and mode animators' listeners once theirs has ended: forgets each of the two
     * that no longer runs, so that the one still running can be cancelled later.
     */
    public static void setAnimator(ToolbarHost host, Animator animator) {
        if (host.menuAnimator != null && host.menuAnimator != animator && !host.menuAnimator.isRunning()) {
            host.menuAnimator = null;
        }
        if (host.modeAnimator != null && host.modeAnimator != animator && !host.modeAnimator.isRunning()) {
            host.modeAnimator = null;
        }
    }

    public static int getAlignment(ToolbarHost host) {
        return host.fabAnchorMode;
    }

    public static int getBottomOffset(ToolbarHost host) {
        return host.bottomInset;
    }

    public static int getStartPadding(ToolbarHost host) {
        return host.leftInset;
    }

    public static int getEndPadding(ToolbarHost host) {
        return host.rightInset;
    }

    public static int getExtraOffset(ToolbarHost host) {
        return host.fabOffsetEndMode;
    }

    public static void updateLayout(ToolbarHost host) {
        host.setCutoutStateAndTranslateFab();
    }
}
