/*
 * Builds and starts the show and hide animations for a SearchHost panel in one of two styles. With
 * searchState set, a ten-part AnimatorSet grows the content clip from searchState's bounds to the
 * host's, fades and scales icons and slides toolbar parts from offsets measured off searchState.
 * With searchState null, the content only slides up from one full height below. Views are copied
 * from the host once; searchState can change between runs. Animators keep the same from and to
 * values both ways; only duration, delay and the interpolator through
 * ReverseInterpolator.reverseIfNeeded depend on enter.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.RectEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

/**
 * View transition helper for {@link SearchHost}.
 */
public class SearchTransition {
    /**
     * Durations and delays are in milliseconds, as passed to setDuration and setStartDelay;
     * several constants hold equal values but are picked by different animators.
     */
    public static final long DURATION_ENTER = 300L;
    public static final long DURATION_ENTER_ALT = 300L;
    public static final long DURATION_ENTER_ALT2 = 300L;
    public static final long DURATION_EXPAND = 350L;
    public static final long DURATION_EXIT = 250L;

    public static final long DURATION_EXIT_ALT = 250L;
    public static final long DURATION_EXIT_ALT2 = 250L;
    public static final long DURATION_QUICK_ENTER = 150L;

    public static final long DURATION_QUICK_ALT = 150L;
    public static final long DURATION_QUICK_EXIT = 83L;
    public static final long DURATION_SHORT = 42L;
    public static final long DELAY_QUICK = 75L;

    public static final long DELAY_SHORT = 50L;
    public static final long DELAY_NONE = 0L;
    public static final long DELAY_NONE_ALT = 0L;

    /**
     * Matches the literal start scale in createScaleUpAnimator, and 1 minus it is the factor in
     * createShadowSlideAnimator's offset.
     */
    public static final float SCALE_START = 0.95f;

    public final View transitionView;
    public final RoundedClipLayout contentView;
    public final FrameLayout topContainer;
    public final FrameLayout bottomContainer;
    public final Toolbar mainToolbar;
    public final Toolbar searchToolbar;
    public final TextView titleView;
    public final EditText searchInput;
    public final ImageButton navButton;
    public final View shadowView;
    public final OverlayTouchLayout iconView;
    public final SearchHost host;
    /**
     * Null selects the plain slide paths; when set, its screen position, size, padding, edges and
     * corner radius drive every measurement of the transition animators.
     */
    public ViewHolder searchState;

    /**
     * The view references are copied once here, so later changes to the host's view fields are not
     * seen.
     */
    public SearchTransition(SearchHost host) {
        this.host = host;
        this.transitionView = host.transitionView;
        this.contentView = host.contentView;
        this.topContainer = host.topContainer;
        this.bottomContainer = host.bottomContainer;
        this.mainToolbar = host.mainToolbar;
        this.searchToolbar = host.searchToolbar;
        this.titleView = host.titleView;
        this.searchInput = host.searchInput;
        this.navButton = host.navButton;
        this.shadowView = host.shadowView;
        this.iconView = host.iconView;
    }

    public void setSearchState(ViewHolder state) {
        // Takes effect on the next show or hide; null switches both to the slide paths.
        this.searchState = state;
    }

    public void show() {
        if (searchState != null) {
            showWithSearchState();
        } else {
            showWithoutSearchState();
        }
    }

    public void hide() {
        if (searchState != null) {
            hideWithSearchState();
        } else {
            hideWithoutSearchState();
        }
    }

    private void showWithSearchState() {
        // onShowStart runs at once on this path, while the path without searchState posts it with
        // a delay.
        if (host.isAnimationEnabled()) {
            host.onShowStart();
        }

        host.setPanelState(PanelState.SHOWING);
        updateMenu();
        searchInput.setText(searchState.getQueryText());
        // Places the cursor after the restored query text.
        searchInput.setSelection(searchInput.getText().length());
        // The content stays invisible until the posted runnable runs, and this class never sets it
        // visible again itself.
        contentView.setVisibility(View.INVISIBLE);

        // Posting runs the build on a later turn of the view's message queue, after the state
        // changes above, so the measuring helpers read sizes and screen locations from then.
        contentView.post(() -> {
            AnimatorSet animatorSet = createTransitionAnimator(true);
            animatorSet.addListener(new PanelAnimationListener(this));
            animatorSet.start();
        });
    }

    private void hideWithSearchState() {
        if (host.isAnimationEnabled()) {
            host.onHideStart();
        }
        // Unlike show, the animator is built and started at once, with no post, so it reads the
        // views' current measurements.
        AnimatorSet animatorSet = createTransitionAnimator(false);
        animatorSet.addListener(new HideAnimatorListener(this));
        animatorSet.start();
    }

    private void showWithoutSearchState() {
        if (host.isAnimationEnabled()) {
            // 🔥 关键：延迟 150ms 再发布 onShowStart
            host.postDelayed(host::onShowStart, 150);
        }
        contentView.setVisibility(View.INVISIBLE);

        contentView.post(() -> {
            // Starts the content one full height below its place, the same value
            // createHeightAnimator starts from: an 800 px panel begins at translationY 800 and
            // slides to 0.
            contentView.setTranslationY(contentView.getHeight());
            AnimatorSet animatorSet = createSlideAnimator(true);
            animatorSet.addListener(new PanelAnimationListener(this));
            animatorSet.start();
        });
    }

    private void hideWithoutSearchState() {
        if (host.isAnimationEnabled()) {
            host.onHideStart();
        }

        AnimatorSet animatorSet = createSlideAnimator(false);
        animatorSet.addListener(new HideAnimationListener(this));
        animatorSet.start();
    }

    /**
     * Used only on the paths without searchState; it slides the content and, through
     * addDrawableAnimation, drives the toolbar's navigation drawable. Enter runs 350 ms and exit
     * 300 ms.
     */
    private AnimatorSet createSlideAnimator(boolean enter) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(createHeightAnimator());
        addDrawableAnimation(animatorSet);
        animatorSet.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.STANDARD));
        animatorSet.setDuration(enter ? DURATION_EXPAND : DURATION_ENTER);
        return animatorSet;
    }

    private Animator createHeightAnimator() {
        // Reads the height at build time, so it must run after layout; a height of 0 gives an
        // animation from 0 to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(contentView.getHeight(), 0.0f);
        animator.addUpdateListener(AnimatorUpdaters.translationY(contentView));
        return animator;
    }

    /**
     * Reached only through the searchState paths, because createBoundsAnimator and the translation
     * helpers read searchState without a null check. The set has no duration of its own, so each
     * child keeps its own duration and delay and the set ends with the longest.
     */
    private AnimatorSet createTransitionAnimator(boolean enter) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createFadeAnimator(enter),
                createBoundsAnimator(enter),
                createIconFadeAnimator(enter),
                createIconGroupAnimator(enter),
                createNavigationAnimator(enter),
                createTopContainerFadeAnimator(enter),
                createToolbarFadeAnimator(enter),
                createToolbarAlphaAnimator(enter),
                createSearchInputSlideAnimator(enter),
                createTitleSlideAnimator(enter)
        );
        animatorSet.addListener(new VisibilityAnimatorListener2(this, enter));
        return animatorSet;
    }

    /**
     * Applies one alpha to the nav button, shadow, icon layout and, when the menu is enabled, the
     * main toolbar's action menu; other code reaches it through applyAlpha.
     */
    private void setViewsAlpha(float alpha) {
        navButton.setAlpha(alpha);
        shadowView.setAlpha(alpha);
        iconView.setAlpha(alpha);
        setToolbarAlpha(alpha);
    }

    private void setToolbarAlpha(float alpha) {
        if (host.isMenuEnabled()) {
            ActionMenuView actionMenuView = ToolbarUtils.findActionMenuView(mainToolbar);
            if (actionMenuView != null) {
                actionMenuView.setAlpha(alpha);
            }
        }
    }

    private Animator createFadeAnimator(boolean enter) {
        // Fades transitionView: enter uses the FADE curve over 300 ms, exit the STANDARD curve
        // over 250 ms.
        TimeInterpolator interpolator = enter ? IntInterpolator.FADE : IntInterpolator.STANDARD;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(enter ? DURATION_ENTER : DURATION_EXIT);
        animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, interpolator));
        animator.addUpdateListener(AnimatorUpdaters.alpha(transitionView));
        return animator;
    }

    private Animator createBoundsAnimator(boolean enter) {
        // The clip grows from searchState's rectangle, in content coordinates, to the host's
        // bounds.
        Rect endRect = ViewUtils.getHostBounds(host);
        Rect startRect = computeRelativeBounds();
        // RectEvaluator writes each frame's bounds into this reused rect, so the listener reads
        // the current bounds from rect, not from the animated value.
        Rect rect = new Rect(startRect);
        float cornerRadius = searchState.getCornerRadius();

        ValueAnimator animator = ValueAnimator.ofObject(new RectEvaluator(rect), startRect, endRect);
        animator.addUpdateListener(animation -> {
            // The radius shrinks linearly with the fraction: a radius of 24 is 18 at fraction 0.25
            // and 0 at the end, so the full bounds have square corners.
            float progress = 1.0f - animation.getAnimatedFraction();
            float currentRadius = cornerRadius * progress;
            contentView.setClipRoundRect(rect, currentRadius);
        });

        animator.setDuration(enter ? DURATION_ENTER : DURATION_EXIT);
        animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.STANDARD));
        return animator;
    }

    /**
     * Converts searchState's screen position into contentView's coordinates by subtracting the two
     * screen origins: search at (40, 300), 600 by 56, over content at (0, 100) gives Rect(40, 200,
     * 640, 256).
     */
    private Rect computeRelativeBounds() {
        int[] searchLocation = new int[2];
        searchState.getLocationOnScreen(searchLocation);
        int searchLeft = searchLocation[0];
        int searchTop = searchLocation[1];

        int[] contentLocation = new int[2];
        contentView.getLocationOnScreen(contentLocation);
        int contentLeft = contentLocation[0];
        int contentTop = contentLocation[1];

        int relativeLeft = searchLeft - contentLeft;
        int relativeTop = searchTop - contentTop;
        int relativeRight = relativeLeft + searchState.getWidth();
        int relativeBottom = relativeTop + searchState.getHeight();

        return new Rect(relativeLeft, relativeTop, relativeRight, relativeBottom);
    }

    private Animator createIconFadeAnimator(boolean enter) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Enter waits 250 ms and then fades over 50 ms, ending at 300 ms with the enter animators;
        // exit fades over 42 ms with no delay.
        animator.setDuration(enter ? 50L : DURATION_SHORT);
        animator.setStartDelay(enter ? 250L : DELAY_NONE_ALT);
        animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.FADE));
        animator.addUpdateListener(AnimatorUpdaters.alpha(navButton));
        return animator;
    }

    private Animator createNavigationAnimator(boolean enter) {
        // Puts the main toolbar's nav button, its drawable and its action menu under one duration
        // and interpolator: 300 ms in, 250 ms out.
        AnimatorSet animatorSet = new AnimatorSet();
        addNavButtonAnimation(animatorSet);
        addDrawableAnimation(animatorSet);
        addMenuAnimation(animatorSet);
        animatorSet.setDuration(enter ? DURATION_ENTER_ALT : DURATION_EXIT_ALT);
        animatorSet.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.STANDARD));
        return animatorSet;
    }

    private void addNavButtonAnimation(AnimatorSet animatorSet) {
        // This local is the main toolbar's own navigation button found by ToolbarUtils, not the
        // navButton field; without one, nothing is added.
        ImageButton navButton = ToolbarUtils.findNavButton(mainToolbar);
        if (navButton == null) {
            return;
        }

        ValueAnimator xAnimator = ValueAnimator.ofFloat(computeStartTranslation(navButton), 0.0f);
        xAnimator.addUpdateListener(AnimatorUpdaters.translationX(navButton));

        ValueAnimator yAnimator = ValueAnimator.ofFloat(computeVerticalOffset(), 0.0f);
        yAnimator.addUpdateListener(AnimatorUpdaters.translationY(navButton));

        animatorSet.playTogether(xAnimator, yAnimator);
    }

    private void addDrawableAnimation(AnimatorSet animatorSet) {
        ImageButton navButton = ToolbarUtils.findNavButton(mainToolbar);
        if (navButton == null) {
            return;
        }

        Drawable drawable = DrawableCompat.unwrap(navButton.getDrawable());
        // With arrow animation off, the drawable goes straight to progress 1 and no animator is
        // added, so both directions show the final state.
        if (host.isArrowAnimationEnabled()) {
            addDrawerArrowAnimation(animatorSet, drawable);
            addProgressAnimation(animatorSet, drawable);
        } else {
            finishDrawableProgress(drawable);
        }
    }

    private void addDrawerArrowAnimation(AnimatorSet animatorSet, Drawable drawable) {
        if (drawable instanceof DrawerArrowDrawable) {
            DrawerArrowDrawable arrowDrawable = (DrawerArrowDrawable) drawable;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(animation -> {
                float progress = animation.getAnimatedFraction();
                arrowDrawable.setProgress(progress);
            });
            animatorSet.playTogether(animator);
        }
    }

    private void addProgressAnimation(AnimatorSet animatorSet, Drawable drawable) {
        if (drawable instanceof ProgressDrawable) {
            ProgressDrawable progressDrawable = (ProgressDrawable) drawable;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(animation -> {
                float progress = animation.getAnimatedFraction();
                progressDrawable.setProgress(progress);
            });
            animatorSet.playTogether(animator);
        }
    }

    private void finishDrawableProgress(Drawable drawable) {
        if (drawable instanceof DrawerArrowDrawable) {
            ((DrawerArrowDrawable) drawable).setProgress(1.0f);
        }
        if (drawable instanceof ProgressDrawable) {
            ((ProgressDrawable) drawable).setProgress(1.0f);
        }
    }

    private void addMenuAnimation(AnimatorSet animatorSet) {
        ActionMenuView actionMenuView = ToolbarUtils.findActionMenuView(mainToolbar);
        if (actionMenuView == null) {
            return;
        }

        // The menu starts level with searchState's end edge, so it uses computeEndTranslation
        // rather than the start offset.
        ValueAnimator xAnimator = ValueAnimator.ofFloat(computeEndTranslation(actionMenuView), 0.0f);
        xAnimator.addUpdateListener(AnimatorUpdaters.translationX(actionMenuView));

        ValueAnimator yAnimator = ValueAnimator.ofFloat(computeVerticalOffset(), 0.0f);
        yAnimator.addUpdateListener(AnimatorUpdaters.translationY(actionMenuView));

        animatorSet.playTogether(xAnimator, yAnimator);
    }

    private Animator createToolbarFadeAnimator(boolean enter) {
        return createSlideFadeAnimator(enter, false, searchToolbar);
    }

    private Animator createTopContainerFadeAnimator(boolean enter) {
        return createSlideFadeAnimator(enter, false, topContainer);
    }

    private Animator createToolbarAlphaAnimator(boolean enter) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(enter ? DURATION_ENTER_ALT2 : DURATION_EXIT_ALT2);
        animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.STANDARD));

        // Both action menus are looked up per call and may be null; FadeUpdateListener3 is
        // attached only when the menu is enabled, otherwise the animator runs with no listener.
        if (host.isMenuEnabled()) {
            ActionMenuView searchActionMenu = ToolbarUtils.findActionMenuView(searchToolbar);
            ActionMenuView mainActionMenu = ToolbarUtils.findActionMenuView(mainToolbar);
            animator.addUpdateListener(new FadeUpdateListener3(searchActionMenu, mainActionMenu));
        }

        return animator;
    }

    private Animator createTitleSlideAnimator(boolean enter) {
        return createSlideFadeAnimator(enter, true, titleView);
    }

    private Animator createSearchInputSlideAnimator(boolean enter) {
        return createSlideFadeAnimator(enter, true, searchInput);
    }

    private Animator createIconGroupAnimator(boolean enter) {
        // Nests the icon fade, the shadow slide and the 0.95-to-1 scale so they run as one child
        // of the transition set.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createNavIconFadeAnimator(enter),
                createShadowSlideAnimator(enter),
                createScaleUpAnimator(enter)
        );
        return animatorSet;
    }

    private Animator createNavIconFadeAnimator(boolean enter) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Enter waits 75 ms and fades over 150 ms; exit fades over 83 ms with no delay. One
        // animator drives the alpha of both shadowView and iconView.
        animator.setDuration(enter ? DURATION_QUICK_ENTER : DURATION_QUICK_EXIT);
        animator.setStartDelay(enter ? DELAY_QUICK : DELAY_NONE);
        animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.FADE));
        animator.addUpdateListener(AnimatorUpdaters.alpha(shadowView, iconView));
        return animator;
    }

    private Animator createShadowSlideAnimator(boolean enter) {
        // 0.050000012f equals 1 - 0.95 in float arithmetic, so the shadow starts shifted by half
        // the height the icon loses at scale 0.95: a 200 px icon gives 5 px, then it settles at 0.
        float startTranslation = iconView.getHeight() * 0.050000012f / 2.0f;
        float endTranslation = 0.0f;

        ValueAnimator animator = ValueAnimator.ofFloat(startTranslation, endTranslation);
        animator.setDuration(enter ? DURATION_ENTER : DURATION_EXIT_ALT);
        animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.STANDARD));
        animator.addUpdateListener(AnimatorUpdaters.translationY(shadowView));
        return animator;
    }

    private Animator createScaleUpAnimator(boolean enter) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.95f, 1.0f);
        animator.setDuration(enter ? DURATION_ENTER_ALT : DURATION_EXIT_ALT);
        animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.STANDARD));
        animator.addUpdateListener(AnimatorUpdaters.scale(iconView));
        return animator;
    }

    private Animator createSlideFadeAnimator(boolean enter, boolean slideFromStart, View view) {
        // Moves the view on both axes only, leaving alpha alone, from searchState's start or end
        // edge and its center line to 0; 300 ms in, 250 ms out.
        float xStart = slideFromStart ? computeStartTranslation(view) : computeEndTranslation(view);
        float xEnd = 0.0f;

        ValueAnimator xAnimator = ValueAnimator.ofFloat(xStart, xEnd);
        xAnimator.addUpdateListener(AnimatorUpdaters.translationX(view));

        ValueAnimator yAnimator = ValueAnimator.ofFloat(computeVerticalOffset(), 0.0f);
        yAnimator.addUpdateListener(AnimatorUpdaters.translationY(view));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAnimator, yAnimator);
        animatorSet.setDuration(enter ? DURATION_ENTER : DURATION_EXIT_ALT);
        animatorSet.setInterpolator(ReverseInterpolator.reverseIfNeeded(enter, IntInterpolator.STANDARD));
        return animatorSet;
    }

    private int computeStartTranslation(View view) {
        // The view's layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException.
        int startMargin = MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        int startPadding = ViewCompat.getPaddingStart(searchState);

        // In LTR the offset is searchState's left plus its start padding minus the view's start
        // margin: left 32, padding 8, margin 16 gives 24. RTL uses width - right + margin -
        // padding instead.
        if (ViewUtils.isLayoutRtl(searchState)) {
            return searchState.getWidth() - searchState.getRight() + startMargin - startPadding;
        } else {
            return searchState.getLeft() - startMargin + startPadding;
        }
    }

    private int computeEndTranslation(View view) {
        int endMargin = MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) view.getLayoutParams());

        // In LTR, right 680 in a 720 px host with end margin 16 gives -24, a shift toward the
        // start; RTL uses searchState's left minus the end margin.
        if (ViewUtils.isLayoutRtl(searchState)) {
            return searchState.getLeft() - endMargin;
        } else {
            return searchState.getRight() - host.getWidth() + endMargin;
        }
    }

    private int computeVerticalOffset() {
        // Returns the gap between the vertical centers of searchState and bottomContainer, with
        // halves truncated: container 0 to 112 (center 56) and search 200 to 256 (center 228) give
        // 172, positive when searchState sits lower.
        int containerCenter = (bottomContainer.getTop() + bottomContainer.getBottom()) / 2;
        int searchCenter = (searchState.getTop() + searchState.getBottom()) / 2;
        return searchCenter - containerCenter;
    }

    private void updateMenu() {
        Menu menu = searchToolbar.getMenu();
        if (menu != null) {
            // Clearing first keeps repeated shows from stacking items from earlier inflations.
            menu.clear();
        }

        // -1 marks no menu; with no menu, or with the menu disabled, the search toolbar is taken
        // out of layout with GONE.
        if (searchState.getMenuResId() != -1 && host.isMenuEnabled()) {
            searchToolbar.inflateMenu(searchState.getMenuResId());
            disableMenuFocus(searchToolbar);
            searchToolbar.setVisibility(View.VISIBLE);
        } else {
            searchToolbar.setVisibility(View.GONE);
        }
    }

    private void disableMenuFocus(Toolbar toolbar) {
        // Items of the inflated search menu are shown but made unclickable and unfocusable, so
        // they take no input or focus.
        ActionMenuView actionMenuView = ToolbarUtils.findActionMenuView(toolbar);
        if (actionMenuView != null) {
            for (int i = 0; i < actionMenuView.getChildCount(); i++) {
                View child = actionMenuView.getChildAt(i);
                child.setClickable(false);
                child.setFocusable(false);
                child.setFocusableInTouchMode(false);
            }
        }
    }

    // Static accessors for the transition's state.
    public static void applyAlpha(SearchTransition transition, float alpha) {
        // setViewsAlpha is private; this static method is how code outside the class reaches it.
        transition.setViewsAlpha(alpha);
    }

    public static SearchHost getHost(SearchTransition transition) {
        return transition.host;
    }

    public static ViewHolder getSearchState(SearchTransition transition) {
        return transition.searchState;
    }

    public static RoundedClipLayout getContentView(SearchTransition transition) {
        return transition.contentView;
    }
}
