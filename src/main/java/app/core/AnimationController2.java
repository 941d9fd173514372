/*
 * Runs the animated transitions of a ViewHolder. show() plays an intro: an optional icon either
 * animates itself or pulses in and out, then the title and an optional secondary view fade in.
 * animateIn and animateOut morph the holder into another view and back. The fields
 * currentAnimator, entering and exiting are shared by animateIn and animateOut, so starting one
 * direction cancels the other while it is still flagged. The static setters let the listener
 * classes update that state from outside. Registered EventListener3s hear onStart from show(), and
 * the enter and exit adapter sets are attached to every in or out set.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AnimationController2 {
    /**
     * Durations and delays in milliseconds, passed straight to setDuration and setStartDelay.
     */
    public static final long collapseDuration = 300;
    public static final long expandDuration = 250;
    public static final long fadeDuration = 250;
    public static final long holdDelay = 750;
    public static final long longDelay = 500;
    public static final long quickFadeDuration = 75;
    public static final long revealDuration = 250;
    public static final long shortDuration = 100;
    public static final long standardDuration = 250;
    /**
     * Set most recently started by animateIn or animateOut. The opposite direction cancels it only
     * while its own flag is still set.
     */
    public Animator currentAnimator;
    /**
     * Icon pulse set built by show(). reset() ends it.
     */
    public Animator enterAnimator;
    /**
     * Set true when animateIn begins. animateOut reads it to decide whether to cancel
     * currentAnimator.
     */
    public boolean entering;
    /**
     * Title fade set built by show(). reset() ends it together with the pulse.
     */
    public Animator exitAnimator;
    /**
     * Set true when animateOut begins. animateIn reads it to decide whether to cancel
     * currentAnimator.
     */
    public boolean exiting;
    /**
     * Read only by createPulseAnimator. Turning it off removes the pulse's fade-in delay and
     * duration but not its hold and fade-out.
     */
    public boolean animationsEnabled = true;
    /**
     * A LinkedHashSet keeps registration order and ignores duplicates, so each listener is told
     * once, in the order it was added.
     */
    public final Set<EventListener3> listeners = new LinkedHashSet();
    public final Set<AnimatorListenerAdapter> exitListeners = new LinkedHashSet();
    public final Set<AnimatorListenerAdapter> enterListeners = new LinkedHashSet();

    public void show(ViewHolder viewHolder) {
        // Listeners hear onStart before any view is touched.
        notifyListeners(new ResultHandler4() {
            @Override // app.core.ResultHandler4
            public final void handleResult(EventListener3 obj) {
                ((EventListener3) obj).onStart();
            }
        });
        TextView titleView = viewHolder.getTitleView();
        View iconView = viewHolder.getIconView();
        // May be null, and then only the title fades.
        View secondaryView = ToolbarUtils.findSecondaryView(viewHolder);
        Animator createTitleAnimator = createTitleAnimator(titleView, secondaryView);
        createTitleAnimator.addListener(new TitleAnimatorListener(this));
        // Kept so reset() can end the title fade.
        this.exitAnimator = createTitleAnimator;
        // Both views are hidden first because the title set fades them from zero. That set waits
        // 250 ms before it starts.
        titleView.setAlpha(0.0f);
        if (secondaryView != null) {
            secondaryView.setAlpha(0.0f);
        }
        // There are three paths. An icon that animates itself starts the title set from its own
        // callback. A plain icon is pulsed, and the title set is handed to PulseAnimatorListener.
        // With no icon, the title set starts at once.
        if (iconView instanceof AnimationController3) {
            ((AnimationController3) iconView).startAnimation(() -> createTitleAnimator.start());
        } else if (iconView != null) {
            iconView.setAlpha(0.0f);
            // 0 is View.VISIBLE. The alpha of 0 set just before keeps the icon unseen until the
            // pulse drives it.
            iconView.setVisibility(0);
            Animator createPulseAnimator = createPulseAnimator(iconView);
            // With animations on, the pulse waits 500 ms, runs 250 ms, holds 750 ms and runs 250
            // ms: 1750 ms in total. With animations off it still takes 750 + 250 = 1000 ms.
            createPulseAnimator.addListener(new PulseAnimatorListener(this, iconView, createTitleAnimator));
            this.enterAnimator = createPulseAnimator;
            createPulseAnimator.start();
        } else {
            createTitleAnimator.start();
        }
    }

    public void reset(ViewHolder viewHolder) {
        // end() rather than cancel() jumps each set to its final values and fires its end
        // listeners.
        Animator animator = this.exitAnimator;
        if (animator != null) {
            animator.end();
        }
        Animator animator2 = this.enterAnimator;
        if (animator2 != null) {
            animator2.end();
        }
        View iconView = viewHolder.getIconView();
        if (iconView instanceof AnimationController3) {
            ((AnimationController3) iconView).stopAnimation();
        }
        // The icon is left transparent whichever path show() took.
        if (iconView != null) {
            iconView.setAlpha(0.0f);
        }
    }

    public boolean isAnimationsEnabled() {
        return this.animationsEnabled;
    }

    public void setAnimationsEnabled(boolean z) {
        this.animationsEnabled = z;
    }

    public void addListener(EventListener3 eventListener3) {
        this.listeners.add(eventListener3);
    }

    public boolean removeListener(EventListener3 eventListener3) {
        return this.listeners.remove(eventListener3);
    }

    /**
     * Calls the handler once per listener in registration order. Changing the set from inside a
     * handler would make the LinkedHashSet iterator throw ConcurrentModificationException.
     */
    private void notifyListeners(ResultHandler4 resultHandler4) {
        for (EventListener3 eventListener3 : this.listeners) {
            resultHandler4.handleResult(eventListener3);
        }
    }

    /**
     * Two ValueAnimators played one after the other through AnimatorUpdaters.forView: 0 to 1, then
     * 1 to 0 after a 750 ms start delay.
     */
    private Animator createPulseAnimator(View view) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.addUpdateListener(AnimatorUpdaters.forView(view));
        ofFloat.setInterpolator(IntInterpolator.STANDARD);
        ofFloat.setDuration(this.animationsEnabled ? standardDuration : 0L);
        ofFloat.setStartDelay(this.animationsEnabled ? longDelay : 0L);
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat2.addUpdateListener(AnimatorUpdaters.forView(view));
        ofFloat2.setInterpolator(IntInterpolator.STANDARD);
        ofFloat2.setDuration(standardDuration);
        ofFloat2.setStartDelay(holdDelay);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(ofFloat, ofFloat2);
        return animatorSet;
    }

    /**
     * Both play() calls have no ordering, so the text and secondary fades run together. With the
     * 250 ms start delay and 250 ms fades, the set finishes 500 ms after start().
     */
    private Animator createTitleAnimator(TextView textView, View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(standardDuration);
        animatorSet.play(createTextFadeAnimator(textView));
        if (view != null) {
            animatorSet.play(createViewFadeAnimator(view));
        }
        return animatorSet;
    }

    private Animator createTextFadeAnimator(TextView textView) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.addUpdateListener(AnimatorUpdaters.forView(textView));
        ofFloat.setInterpolator(IntInterpolator.STANDARD);
        ofFloat.setDuration(fadeDuration);
        return ofFloat;
    }

    private Animator createViewFadeAnimator(View view) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.addUpdateListener(AnimatorUpdaters.forView(view));
        ofFloat.setInterpolator(IntInterpolator.STANDARD);
        ofFloat.setDuration(fadeDuration);
        return ofFloat;
    }

    public void animateIn(ViewHolder viewHolder, View view, Anchor anchor, boolean z) {
        // An exit still in progress is cancelled so the two sets do not fight over the same views.
        if (isExiting() && this.currentAnimator != null) {
            Animator animator = this.currentAnimator;
            animator.cancel();
        }
        AnimationController2.setEntering(this, true);
        // 4 is View.INVISIBLE. The view keeps its layout space but stays hidden until the posted
        // set runs.
        view.setVisibility(4);
        // Posted so the view has been laid out before the animators are built.
        view.post(() -> {
            AnimatorSet animatorSet = new AnimatorSet();
            // The holder's non-icon children fade out over 75 ms, then the 300 ms show animator
            // runs: 375 ms in total.
            animatorSet.playSequentially(createFadeOutAnimator(viewHolder, view), createEnterAnimator(viewHolder, view, anchor));
            animatorSet.addListener(new EnterAnimatorListener(this));
            for (AnimatorListenerAdapter animatorListenerAdapter : this.enterListeners) {
                animatorSet.addListener(animatorListenerAdapter);
            }
            // setDuration on an AnimatorSet applies to every child, so z makes both steps jump
            // straight to their end.
            if (z) {
                animatorSet.setDuration(0L);
            }
            animatorSet.start();
            // Assigned only inside the posted block. An animateOut call before the post runs still
            // sees the previous set in currentAnimator.
            this.currentAnimator = animatorSet;
        });
    }

    private Animator createEnterAnimator(ViewHolder viewHolder, View view, Anchor anchor) {
        return createMotionBuilder(viewHolder, view, anchor).setDuration(collapseDuration).addListener(new VisibilityAnimatorListener3(this, viewHolder)).buildShowAnimator();
    }

    public boolean isEntering() {
        return this.entering;
    }

    public void addEnterListener(AnimatorListenerAdapter animatorListenerAdapter) {
        this.enterListeners.add(animatorListenerAdapter);
    }

    public boolean removeEnterListener(AnimatorListenerAdapter animatorListenerAdapter) {
        return this.enterListeners.remove(animatorListenerAdapter);
    }

    public void animateOut(ViewHolder viewHolder, View view, Anchor anchor, boolean z) {
        // Mirrors animateIn, but runs at once without posting.
        if (isEntering() && this.currentAnimator != null) {
            Animator animator = this.currentAnimator;
            animator.cancel();
        }
        AnimationController2.setExiting(this, true);
        AnimatorSet animatorSet = new AnimatorSet();
        // The 250 ms hide animator runs, then the holder's non-icon children fade back in over 100
        // ms: 350 ms in total.
        animatorSet.playSequentially(createExitAnimator(viewHolder, view, anchor), createFadeInAnimator(viewHolder));
        animatorSet.addListener(new AnimationEndListener4(this));
        for (AnimatorListenerAdapter animatorListenerAdapter : this.exitListeners) {
            animatorSet.addListener(animatorListenerAdapter);
        }
        if (z) {
            animatorSet.setDuration(0L);
        }
        animatorSet.start();
        this.currentAnimator = animatorSet;
    }

    private Animator createExitAnimator(ViewHolder viewHolder, View view, Anchor anchor) {
        return createMotionBuilder(viewHolder, view, anchor).setDuration(revealDuration).addListener(new ExitVisibilityListener(this, viewHolder)).buildHideAnimator();
    }

    public boolean isExiting() {
        return this.exiting;
    }

    public void addExitListener(AnimatorListenerAdapter animatorListenerAdapter) {
        this.exitListeners.add(animatorListenerAdapter);
    }

    public boolean removeExitListener(AnimatorListenerAdapter animatorListenerAdapter) {
        return this.exitListeners.remove(animatorListenerAdapter);
    }

    /**
     * Returns the stored value so the call can be used as an expression.
     */
    public static boolean setEntering(AnimationController2 barViewTransition, boolean z) {
        barViewTransition.entering = z;
        return z;
    }

    public static boolean setExiting(AnimationController2 barViewTransition, boolean z) {
        barViewTransition.exiting = z;
        return z;
    }

    private TransitionAnimatorBuilder createMotionBuilder(ViewHolder viewHolder, View view, Anchor anchor) {
        // A null anchor gives an end inset of 0. The menu views, or the other children when the
        // menu is hidden, are handed to the builder as well.
        return new TransitionAnimatorBuilder(viewHolder, view).setUpdateListener(createBackgroundUpdater(viewHolder, view)).setEndInset(anchor != null ? anchor.getTop() : 0).addViews(collectMenuViews(view));
    }

    private ValueAnimator.AnimatorUpdateListener createBackgroundUpdater(ViewHolder viewHolder, View view) {
        // A single drawable is created per builder and reused on every frame.
        final BackgroundDrawable drawable = BackgroundDrawable.create(view.getContext());
        drawable.setFillColor(android.content.res.ColorStateList.valueOf(viewHolder.getFillColor()));
        drawable.setElevation(ViewCompat.getElevation(viewHolder));
        return valueAnimator -> {
            // Progress runs from 1 down to 0 as the fraction rises. A fraction of 0.25 gives a
            // progress of 0.75.
            drawable.setProgress(1.0f - valueAnimator.getAnimatedFraction());
            ViewCompat.setBackground(view, drawable);
            // Forces the target fully opaque on each frame, overriding the alpha of 0 that the
            // fade-out step pins.
            view.setAlpha(1.0f);
        };
    }

    /**
     * Fades the holder's children from 1 to 0 over 75 ms.
     */
    private Animator createFadeOutAnimator(ViewHolder viewHolder, final View view) {
        List<View> collectViews = collectViews(viewHolder);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.addUpdateListener(AnimatorUpdaters.forViews(collectViews));
        // Keeps the target at alpha 0 on every frame, so it stays hidden while the holder's
        // children fade.
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setAlpha(0.0f);
            }
        });
        ofFloat.setDuration(quickFadeDuration);
        ofFloat.setInterpolator(IntInterpolator.STANDARD);
        return ofFloat;
    }

    /**
     * Fades the same children back from 0 to 1 over 100 ms. It is the last step of animateOut.
     */
    private Animator createFadeInAnimator(ViewHolder viewHolder) {
        List<View> collectViews = collectViews(viewHolder);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.addUpdateListener(AnimatorUpdaters.forViews(collectViews));
        ofFloat.setDuration(shortDuration);
        ofFloat.setInterpolator(IntInterpolator.STANDARD);
        return ofFloat;
    }

    /**
     * The icon is removed so the in and out fades never change it. show() and reset() handle the
     * icon's alpha.
     */
    private List<View> collectViews(ViewHolder viewHolder) {
        List<View> children = ToolbarUtils.listChildren(viewHolder);
        if (viewHolder.getIconView() != null) {
            children.remove(viewHolder.getIconView());
        }
        return children;
    }

    // Collects the menu children, or all other children when the menu is hidden.
    private List<View> collectMenuViews(View view) {
        boolean menuHidden = ToolbarUtils.isMenuHidden(view);
        ArrayList arrayList = new ArrayList();
        // A view that is not a ViewGroup yields an empty list.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // When the menu is visible, only ActionMenuView children are kept. When it is
                // hidden, only the others are kept.
                if (!menuHidden && (childAt instanceof ActionMenuView) || menuHidden && !(childAt instanceof ActionMenuView)) {
                    arrayList.add(childAt);
                }
            }
        }
        return arrayList;
    }

    /**
     * Stores the animator and returns it, for listener classes that replace the running set.
     */
    public static Animator setCurrentAnimator(AnimationController2 barViewTransition, Animator animator) {
        barViewTransition.currentAnimator = animator;
        return animator;
    }

    /**
     * Lets code outside this class notify the registered listeners in registration order.
     */
    public static void notifyListenersOf(AnimationController2 barViewTransition, ResultHandler4 resultHandler4) {
        barViewTransition.notifyListeners(resultHandler4);
    }
}
