/*
 * A VisibilityTransition whose config has start and end scale fixed at DEFAULT_SCALE and whose
 * animator is a new FadeTransition. The enabled flag both seeds the config and is stored for
 * isEnabled.
 */
package app.core;

public final class SmoothingOptions extends VisibilityTransition<SmoothingConfig> {
    public static final float DEFAULT_SCALE = 0.85f;

    public final boolean enabled;

    public SmoothingOptions(boolean enabled) {
        super(createConfig(enabled), createPolicy());
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Uses the same value for start and end scale; animateLoop passes straight to the config
     * constructor.
     */
    public static SmoothingConfig createConfig(boolean animateLoop) {
        SmoothingConfig config = new SmoothingConfig(animateLoop);
        config.setStartScale(DEFAULT_SCALE);
        config.setEndScale(DEFAULT_SCALE);
        return config;
    }

    /**
     * Returns a fresh FadeTransition on every call, so no instance shares an animator.
     */
    public static TransitionAnimators createPolicy() {
        return new FadeTransition();
    }
}
