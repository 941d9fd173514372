/*
 * Drawable that shows an indeterminate indicator by pairing a CanvasDrawer, which paints the track
 * and segments, with an animator driver that supplies the segment colors and fractions. The
 * factories choose a drawer and driver for circular or linear specs. Both setters register this
 * drawable back with the drawer and the driver. animateVisibility decides whether the driver runs,
 * and draw reads the driver's arrays on every frame.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

@SuppressWarnings("UnusedDeclaration")
public final class IndeterminateDrawable<S extends IndicatorSpec> extends FadingDrawable {

	/**
	 * Holds the drawing delegate, not the IndicatorSpec passed to the superclass.
	 */
	public CanvasDrawer<S> spec;
	public Owned<ObjectAnimator> animatorDriver;

	public IndeterminateDrawable(
	                Context context,
	                IndicatorSpec spec,
	                CanvasDrawer<S> drawingDelegate,
	                Owned<ObjectAnimator> animatorDriver
	) {
		super(context, spec);
		// Uses the setters rather than plain assignment so that the delegate and driver both get a
		// reference back to this drawable.
		setSpec(drawingDelegate);
		setAnimatorDriver(animatorDriver);
	}

	public static IndeterminateDrawable<SizedView> createCircular(Context context, SizedView spec) {
		return new IndeterminateDrawable<>(
					context,
					spec,
					new RoundRectShapeDelegate(spec),
					spec.orientation == 0
					    ? new BasicCircularAnimator(spec)
					    : new CircularProgressAnimator(context, spec)
	    );
	}

	public static IndeterminateDrawable<StyledWidget> createLinear(
	                Context context, StyledWidget spec) {
		return new IndeterminateDrawable<>(
					context,
					spec,
					new ProgressArcDrawable(spec),
											new FloatTarget(spec)
	    );
	}

	@Override
	public boolean animateVisibility(boolean visible, boolean animate, boolean force) {
		boolean changed = super.animateVisibility(visible, animate, force);

		// Cancels the driver whenever the superclass reports it is not running after the
		// visibility change.
		if (!isRunning()) {
			animatorDriver.cancelAnimation();
		}

		float durationScale = animatorScale.getDurationScale(context.getContentResolver());
		// Starts only when becoming visible, and then either when forced or, on API 22 and below,
		// when the system animator duration scale is above zero.
		if (visible && (force || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && durationScale > 0)) {
			animatorDriver.startAnimation();
		}

		return changed;
	}

	@Override
	public int getIntrinsicWidth() {
		// Width and height come from the delegate's item count and item size.
		return spec.getItemCount();
	}

	@Override
	public int getIntrinsicHeight() {
		return spec.getItemSize();
	}

	@Override
	public void draw(Canvas canvas) {
		final Rect rect = new Rect();
		// Skips drawing when the bounds are empty, the drawable is hidden, or the canvas clip is
		// empty.
		if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
			canvas.save();
			spec.draw(canvas, getBounds(), getCurrentAlpha());
			spec.drawBackground(canvas, paint);

			// segmentFractions holds a start and end pair for each color, so color 1 uses
			// fractions 2 and 3, and the array must be at least twice the length of segmentColors.
			for (int i = 0; i < animatorDriver.segmentColors.length; i++) {
				spec.drawDecoration(
							canvas,
							paint,
							animatorDriver.segmentFractions[i * 2],
							animatorDriver.segmentFractions[i * 2 + 1],
							animatorDriver.segmentColors[i]
				);
			}

			canvas.restore();
		}
	}

	public Owned<ObjectAnimator> getAnimatorDriver() {
		return animatorDriver;
	}

	public void setAnimatorDriver(Owned<ObjectAnimator> animatorDriver) {
		this.animatorDriver = animatorDriver;
		// Registration happens on every set, so swapping drivers also registers the new one.
		this.animatorDriver.registerDrawable(this);
	}

	public CanvasDrawer<S> getSpec() {
		return spec;
	}

	public void setSpec(CanvasDrawer<S> spec) {
		this.spec = spec;
		// Makes this drawable the listener of the new delegate.
		this.spec.setListener(this);
	}
}
