/*
 * Configures a transition between startView and endView through chained setters, then builds show
 * or hide animators from the values set so far. Both build methods play three animators together:
 * endView's bounds, the alpha of endView's child views and the X translation of the added views.
 * Show passes true and hide false as isReverse to the interpolators, and each attaches its own
 * visibility listener before the shared listeners. Settings changed after a build call do not
 * affect animators already built.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TransitionAnimatorBuilder
{
	public final View startView;
	public final View endView;
	public final List<AnimatorListenerAdapter> listeners;
	public final List<View> animatedViews;
	/**
	 * Stays 0 until setDuration is called; every child animator reads it at build time.
	 */
	public long duration;
	public int startInset;
	public int endInset;
	public ValueAnimator.AnimatorUpdateListener updateListener;

	public TransitionAnimatorBuilder(View startView, View endView)
	{
		this.startView = startView;
		this.endView = endView;
		this.listeners = new ArrayList<>();
		this.animatedViews = new ArrayList<>();
	}

	public Animator buildShowAnimator()
	{
		Animator animatorSet = buildAnimatorSet(true);
		animatorSet.addListener(new VisibilityStartListener(this));
		// Each build adds the same listener objects to a new set, so a listener shared by show and
		// hide animators hears from both.
		addListeners(animatorSet, listeners);
		return animatorSet;
	}

	public Animator buildHideAnimator()
	{
		Animator animatorSet = buildAnimatorSet(false);
		animatorSet.addListener(new VisibilityEndListener(this));
		addListeners(animatorSet,listeners);
		return animatorSet;
	}

	public static View getEndView(TransitionAnimatorBuilder builder) {
		return builder.endView;
	}

    public TransitionAnimatorBuilder setDuration(long duration)
	{
		this.duration = duration;
		return this;
	}

	public TransitionAnimatorBuilder addListener(AnimatorListenerAdapter listener)
	{
		listeners.add(listener);
		return this;
	}

    public TransitionAnimatorBuilder addViews(View... views)
	{
		Collections.addAll(animatedViews, views);
		return this;
	}

    public TransitionAnimatorBuilder addViews(Collection<View> views)
	{
		animatedViews.addAll(views);
		return this;
	}

    public TransitionAnimatorBuilder setUpdateListener(
			ValueAnimator.AnimatorUpdateListener updateListener)
	{
		this.updateListener = updateListener;
		return this;
	}

    public TransitionAnimatorBuilder setEndInset(int endInset)
	{
		this.endInset = endInset;
		return this;
	}

	public TransitionAnimatorBuilder setStartInset(int startInset)
	{
		this.startInset = startInset;
		return this;
	}

	private AnimatorSet buildAnimatorSet(boolean isReverse)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
				buildBoundsAnimator(isReverse),
				buildAlphaAnimator(isReverse),
				buildTranslationAnimator(isReverse));
		return animatorSet;
	}

	private Animator buildBoundsAnimator(boolean isReverse)
	{
		Rect startRect = ViewBoundsHelper.boundsWithOffset(startView, endInset);
		Rect endRect = ViewBoundsHelper.boundsWithOffset(endView, startInset);

		// currentBounds is shared by the evaluator and the update listener, which applies it to
		// endView on each frame.
		Rect currentBounds = new Rect(startRect);
		BoundsEvaluator boundsEvaluator = new BoundsEvaluator(currentBounds);
		ValueAnimator animator = ValueAnimator.ofObject(boundsEvaluator, startRect, endRect);
		animator.addUpdateListener(
				animation -> ViewBoundsHelper.applyBounds(endView, currentBounds));
		// The optional caller listener is added after the bounds listener, and only to the bounds
		// animator.
		if (updateListener != null)
		{
			animator.addUpdateListener(updateListener);
		}
		animator.setDuration(duration);
		animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(isReverse, IntInterpolator.STANDARD));
		return animator;
	}

	private Animator buildAlphaAnimator(boolean isReverse)
	{
		List<View> endViewfadingViews = ViewBoundsHelper.childViews(endView);

		// Runs 0 to 1 over endView's child views; isReverse only picks the interpolator, not the
		// value range.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.addUpdateListener(ViewAnimatorListeners.alphaListener(endViewfadingViews));
		animator.setDuration(duration);
		animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(isReverse, IntInterpolator.FADE));
		return animator;
	}

	private Animator buildTranslationAnimator(boolean isReverse)
	{
		// The offset is the left-edge difference plus the right-edge difference. With startView at
		// 0..200 and endView at 20..200 it is 20 + 0 = 20, so the views start 20 px right and
		// settle at 0; equal shifts of both edges cancel out.
		float startingTranslationX =
				(endView.getLeft() - startView.getLeft())
						+ (startView.getRight() - endView.getRight());

		ValueAnimator animator = ValueAnimator.ofFloat(startingTranslationX, 0f);
		animator.addUpdateListener(
				ViewAnimatorListeners.translationXListener(animatedViews));
		animator.setDuration(duration);
		animator.setInterpolator(ReverseInterpolator.reverseIfNeeded(isReverse, IntInterpolator.STANDARD));
		return animator;
	}

	/**
	 * Listeners are added in list order.
	 */
	private void addListeners(Animator animator, List<AnimatorListenerAdapter> animatorListeners)
	{
		for (AnimatorListenerAdapter listener : animatorListeners)
		{
			animator.addListener(listener);
		}
	}

}
