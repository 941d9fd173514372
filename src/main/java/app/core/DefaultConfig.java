/*
 * Sets up a visibility transition that fades while scaling. A new FadeScaleTransition is the
 * state, and a ScaleAnimatorProvider starts from 0.92 scale and is told not to scale on exit.
 */
package app.core;

/**
 * Visibility transition combining a fade with a scale.
 */
public final class DefaultConfig extends VisibilityTransition<FadeScaleTransition> {

	public static final float SCALE = 0.92f;

	public static final int ENTER_DURATION = ResourceIds20.enterDuration;
	public static final int EXIT_DURATION = ResourceIds20.exitDuration;

	public DefaultConfig() {
		super(createState(), createConfig());
	}

	public static FadeScaleTransition createState() {
		return new FadeScaleTransition();
	}

	public static ViewAnimatorProvider createConfig() {
		ScaleAnimatorProvider config = new ScaleAnimatorProvider();
		config.setScaleOnExit(false);
		config.setStartScale(SCALE);
		return config;
	}

	/**
	 * Both durations ignore the full flag and always return the fixed constants.
	 */
	@Override
	public int getEnterDuration(boolean full) {
		return ENTER_DURATION;
	}

	@Override
	public int getExitDuration(boolean full) {
		return EXIT_DURATION;
	}
}
