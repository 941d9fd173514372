package app.core;

import android.animation.TimeInterpolator;

/**
 * Wraps an interpolator and mirrors its output as one minus the delegate's value, so a delegate
 * result of 0.25 becomes 0.75.
 */
public class ReverseInterpolator implements TimeInterpolator {
	public final TimeInterpolator delegate;

	public ReverseInterpolator(TimeInterpolator delegate) {
		this.delegate = delegate;
	}

	public static TimeInterpolator reverseIfNeeded(boolean reverse, TimeInterpolator interpolator) {
		// Returns the interpolator unchanged when the flag is true and wraps it when the flag is
		// false.
		return reverse ? interpolator : new ReverseInterpolator(interpolator);
	}

	@Override
	public float getInterpolation(float input) {
		return 1 - delegate.getInterpolation(input);
	}
}
