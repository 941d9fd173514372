package app.core;

import android.graphics.RectF;

/**
 * Fits the start and end bounds of a transition to each other along one dimension.
 */
public interface FitEvaluator {
    FloatBox evaluate(float progress, float progressFrom, float progressTo, float startWidth, float startHeight, float endWidth, float endHeight);

    boolean shouldAdjustStart(FloatBox result);

    void applyMask(RectF bounds, float maskMultiplier, FloatBox result);
}
