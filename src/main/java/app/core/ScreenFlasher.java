package app.core;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Flashes two panels of a screen black and white in turn (the unlock signal), at full brightness, then restores
 * the brightness and hides the panels. {@link ScreenFlashTask} runs the steps.
 */
public class ScreenFlasher {
    /** Time of each step of the flash pattern, in ms. */
    public static final long[] PATTERN = {500, 500, 500, 500, 500, 500};

    public static Activity context;
    public static View blackView;
    public static View whiteView;
    public static long[] durations;
    public static int stepIndex;
    public static boolean finished;
    public static int startDelay;
    public static boolean hiding;

    /**
     * Starts the flash on the two panels of the layout; afterwards they get the visibility given.
     */
    public static void start(View root, int blackId, int whiteId, int visibilityAfter, Activity activity) {
        context = activity;
        blackView = root.findViewById(blackId);
        whiteView = root.findViewById(whiteId);
        if (blackView == null || whiteView == null) {
            return;
        }
        startDelay = visibilityAfter;
        durations = PATTERN;
        stepIndex = 0;
        finished = false;
        hiding = true;
        blackView.setVisibility(View.VISIBLE);
        whiteView.setVisibility(View.VISIBLE);
        setScreenBrightness(255, activity);
        new ScreenFlashTask().run();
    }

    public static long[] getDurations() {
        return durations;
    }

    public static int getStepIndex() {
        return stepIndex;
    }

    public static int nextStep() {
        return stepIndex++;
    }

    public static boolean isFinished() {
        return finished;
    }

    public static void setFinished(boolean value) {
        finished = value;
    }

    public static View getBlackView() {
        return blackView;
    }

    public static View getWhiteView() {
        return whiteView;
    }

    public static int getStartDelay() {
        return startDelay;
    }

    public static void stopHiding() {
        hiding = false;
        durations = null;
    }

    /**
     * Sets the window brightness, 0 to 255.
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
