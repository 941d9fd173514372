/*
 * The strip inside SlidingTabs that holds the tab views and draws the selection indicator. The
 * indicator position lives in the owner's indicatorDrawable bounds, and left and right both set to
 * -1 mean the position is unknown. Page scrolls interpolate the bounds between neighboring tabs.
 * animateToTab drives them with a ValueAnimator and IndicatorUpdateListener, and onLayout either
 * re-targets a running animation or snaps the indicator. The owner's selectedIndex field is shared
 * state that this class reads and writes.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class TabIndicatorView extends LinearLayout {

	/**
	 * Holds the animator most recently started; onLayout reuses it to re-target a running
	 * animation.
	 */
	public ValueAnimator indicatorAnimator;

	public final SlidingTabs tabLayout;

	/**
	 * Starts at -1 so that the first direction reported counts as a change.
	 */
	public int lastRtlDirection = -1;

	// Static entry points to the private indicator helpers
	public static void dispatchIndicatorUpdate (final TabIndicatorView view, final View startTitle, final View endTitle, final float fraction) {
		view.updateIndicator(startTitle, endTitle, fraction);
	}

	public static void dispatchMoveToSelected (final TabIndicatorView view) {
		view.moveToSelected();
	}

	public TabIndicatorView (final SlidingTabs tabLayout, final Context context) {
		super(context);
		this.tabLayout = tabLayout;
		setWillNotDraw(false);
	}

	public void setIndicatorHeight (final int height) {
		final Rect bounds = tabLayout.indicatorDrawable.getBounds();
		// Only left, right and the new height are kept here; draw later moves the bounds
		// vertically according to the indicator gravity.
		tabLayout.indicatorDrawable.setBounds(bounds.left, 0, bounds.right, height);
		requestLayout();
	}

	public boolean hasUnmeasuredChild () {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			// A child with zero width has not been laid out yet.
			if (child.getWidth() <= 0) return true;
		}
		return false;
	}

	public void onPageScrolled (int scrollPosition, final float positionOffset) {
		// With position 2 and offset 0.6 the selection rounds to 3. Any running animation is
		// cancelled so the scroll alone moves the indicator; on the last tab getChildAt(position +
		// 1) returns null.
		tabLayout.selectedIndex = Math.round(scrollPosition + positionOffset);
		if (indicatorAnimator != null && indicatorAnimator.isRunning()) indicatorAnimator.cancel();
		updateIndicator(getChildAt(scrollPosition), getChildAt(scrollPosition + 1), positionOffset);
	}

	@Override public void onRtlPropertiesChanged (int layoutDirection) {
		super.onRtlPropertiesChanged(layoutDirection);
		// Below API level M a layout is requested when the direction changes; keeping the last
		// direction avoids repeated requests.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && lastRtlDirection != layoutDirection) {
			requestLayout();
			lastRtlDirection = layoutDirection;
		}
	}

	@Override public void onMeasure (final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Tab widths are only evened out when the parent fixes the width exactly.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) return;

		if (tabLayout.mode == 1 || tabLayout.scrollMode == 2) {
			final int tabCount = getChildCount();
			int largestTabWidth = 0;
			for (int i = 0, z = tabCount; i < z; i++) {
				final View child = getChildAt(i);
				if (child.getVisibility() == VISIBLE) {
					largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
				}
			}
			if (largestTabWidth <= 0) return;

			final int gutter = (int)ViewUtils.dpToPx(getContext(), 16);
			boolean remeasure = false;

			// Example: 4 tabs whose widest is 100px, a 500px strip and 16dp at density 2 (32px
			// gutters) give 400 <= 436, so every tab gets width 100 and weight 0. If the tabs
			// don't fit, the owner switches to mode 0 and setScrollable(false) is called instead.
			if (largestTabWidth * tabCount <= getMeasuredWidth() - gutter * 2) {
				for (int i = 0; i < tabCount; i++) {
					final LinearLayout.LayoutParams lp = (LayoutParams)getChildAt(i).getLayoutParams();
					if (lp.width != largestTabWidth || lp.weight != 0) {
						lp.width = largestTabWidth;
						lp.weight = 0;
						remeasure = true;
					}
				}
			} else {
				tabLayout.mode = 0;
				tabLayout.setScrollable(false);
				remeasure = true;
			}

			// The layout params changed after the first pass, so the children have to be measured
			// again.
			if (remeasure) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override public void onLayout (final boolean changed, final int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);
		// A running animation is re-targeted to the current selection without a new animation
		// starting; otherwise the indicator snaps into place.
		if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
			animateIndicatorTo(false, tabLayout.getSelectedIndex(), -1);
		} else {
			ensureIndicatorPosition();
		}
	}

	private void moveIndicatorTo (final int position) {
		// The indicator snaps only in mode 0 or while its position is unknown (-1, -1); otherwise
		// it keeps its current bounds.
		if (SlidingTabs.getMode(tabLayout) == 0 || (tabLayout.getIndicatorDrawable().getBounds().left == -1 && tabLayout.getIndicatorDrawable()
				.getBounds().right == -1)) {
			View currentView = getChildAt(position);
			SlidingTabs.boundsHelper(tabLayout).applyViewBounds(tabLayout, currentView, tabLayout.indicatorDrawable); // Now update indicator
			tabLayout.selectedIndex = position;
		}
	}

	private void moveToSelected () {
		final int selectedIndex = tabLayout.getSelectedIndex();
		moveIndicatorTo(selectedIndex);
	}

	private void ensureIndicatorPosition () {
		// -1 marks the selection as unset, so it is filled in from the owner first.
		if (tabLayout.selectedIndex == -1) tabLayout.selectedIndex = tabLayout.getSelectedIndex();
		moveIndicatorTo(tabLayout.selectedIndex);
	}

	private void updateIndicator (final View startTitle, final View endTitle, final float fraction) {
		// A missing or unmeasured start tab makes the position unknown (left and right -1) while
		// the top and bottom are kept; the redraw is posted for the next animation frame.
		if (startTitle != null && startTitle.getWidth() > 0) SlidingTabs.boundsHelper(tabLayout).applyInterpolatedBounds(tabLayout, startTitle, endTitle, fraction, tabLayout.indicatorDrawable);
		else tabLayout.indicatorDrawable.setBounds(-1, tabLayout.indicatorDrawable.getBounds().top, -1, tabLayout.indicatorDrawable.getBounds().bottom);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	public void animateToTab (final int newPosition, final int duration) {
		// A running animation is cancelled only when it heads for a different tab.
		if (indicatorAnimator != null && indicatorAnimator.isRunning() && tabLayout.selectedIndex != newPosition) indicatorAnimator.cancel();
		animateIndicatorTo(true, newPosition, duration);
	}

	private void animateIndicatorTo (final boolean animate, final int position, final int duration) {
		// Because selectedIndex is set before any animation starts, repeated calls for the same
		// target return here.
		if (tabLayout.selectedIndex == position) return;
		final View currentView = getChildAt(tabLayout.getSelectedIndex());
		final View targetView = getChildAt(position);
		// A null target means the position has no child yet.
		if (targetView == null) {
			// If we don't have a view yet, just move to the 'current' point
			moveToSelected();
			return;
		}

		tabLayout.selectedIndex = position;
		final IndicatorUpdateListener updateListener = new IndicatorUpdateListener(this, currentView, targetView);

		if (animate) {
			final ValueAnimator animator = new ValueAnimator();
			indicatorAnimator = animator;
			animator.setInterpolator(SlidingTabs.animationInterpolator(tabLayout));
			animator.setDuration(duration);
			animator.setFloatValues(0, 1);
			animator.addUpdateListener(updateListener);
			animator.start();
		} else {
			// This path is reached only from onLayout while indicatorAnimator is running, so it is
			// non-null. Swapping the listener makes the rest of that animation move toward the new
			// target.
			indicatorAnimator.removeAllUpdateListeners();
			indicatorAnimator.addUpdateListener(updateListener);
		}
	}

	@Override public void draw (final Canvas canvas) {
		// A negative bounds height falls back to the drawable's intrinsic height.
		int indicatorHeight = tabLayout.indicatorDrawable.getBounds().height();
		if (indicatorHeight < 0) indicatorHeight = tabLayout.indicatorDrawable.getIntrinsicHeight();
		int indicatorTop = 0;
		final int indicatorBottom;
		// Gravity 0 puts the indicator at the bottom, 1 centers it, 2 puts it at the top and 3
		// fills the height; for example, 1 with a 48px view and a 4px indicator gives top 22 and
		// bottom 26. Any other value gives zero height.
		switch (tabLayout.indicatorGravity) {
			case 0: {
				indicatorTop = getHeight() - indicatorHeight;
				indicatorBottom = getHeight();
				break;
			}
			case 1: {
				indicatorTop = (getHeight() - indicatorHeight) / 2;
				indicatorBottom = (getHeight() + indicatorHeight) / 2;
				break;
			}
			case 2: {
				indicatorBottom = indicatorHeight;
				break;
			}
			case 3:
				indicatorBottom = getHeight();
				break;
			default:
				indicatorBottom = 0;
				break;
		}
		// An unknown position (-1, -1) has width 0 and is not drawn. The indicator is drawn before
		// super.draw, so the tab views paint over it.
		if (tabLayout.indicatorDrawable.getBounds().width() > 0) {
			final Rect bounds = tabLayout.indicatorDrawable.getBounds();
			tabLayout.indicatorDrawable.setBounds(bounds.left, indicatorTop, bounds.right, indicatorBottom);
			tabLayout.indicatorDrawable.draw(canvas);
		}
		super.draw(canvas);
	}
}
