package app.core;

/**
 * A simple one dimensional Kalman filter.
 */
public class ScalarFilter implements ValueMapper2 {
    /** estimated signal value */
    public double estimate;
    /** estimated signal rate of change */
    public double rate;

    /** The last estimate. */
    public double lastEstimate;
    public double noise;
    /** Elapsed time in seconds above which the filter state is reset. */
    public double intervalSeconds;
    public double gain;

    public double bias;
    public double variance;
    /** The time of the previous update. */
    public Long lastTime;

    public static final double SIGMA_RATE = 4.0e-2;
    public static final double MIN_VALUE = -128.0;
    public static final double TWO = 2.0;
    public static final double HALF = 0.5;
    public static final double EIGHTY_ONE = 81.;
    public static final double LARGE_VALUE = 1.0e8;

    /**
     * Setup the filter parameters.
     *
     * @param intervalSeconds time in milliseconds between updates after which the filter is reset
     */
    public ScalarFilter(long intervalSeconds) {
        this.intervalSeconds = intervalSeconds / 1000.0;

        reset();
    }

    @Override
    public int apply(int value, long now) {
        if (value > 20) {
            // Values above 20 are passed through unchanged
            return value;
        }
        double signal = value;
        if (signal > 20.0) {
            // If this value is out of boundaries, return as is.
            return value;
        } else {
            double interval = 0.0;

            if (lastTime != null) {
                interval = (now - lastTime) / 1000.0;
                if (interval > intervalSeconds) {
                    reset();
                    lastTime = now;
                }
            }
            lastTime = now;

            // Prediction update:
            var oldEstimate = estimate;
            var oldRate = rate;
            var oldVariance = variance;
            var oldBias = bias;
            var oldGain = gain;
            var oldNoise = noise;

            var scaledVariance = interval * oldVariance;
            var varianceK = scaledVariance + oldNoise;
            var innovation = -signal + (interval * oldRate) + oldEstimate;
            var eta = (((varianceK + oldGain) * interval) + oldBias + EIGHTY_ONE) * HALF + TWO * interval;
            rate = oldRate - (varianceK * HALF * innovation / eta);
            estimate = signal + (innovation * (EIGHTY_ONE * HALF) / eta);
            noise = varianceK * EIGHTY_ONE * HALF / eta;
            gain = noise;
            bias = EIGHTY_ONE - ((EIGHTY_ONE * EIGHTY_ONE / TWO) / eta);
            variance = oldVariance + (interval * SIGMA_RATE / HALF)
                    - (scaledVariance + oldGain) * varianceK * HALF / eta;
            lastEstimate = estimate;
        }
        return (int) Math.floor(estimate);
    }

    /**
     * Do necessary actions to reset the filter state so that it behaves as it
     * did when it was new.
     */
    private void reset() {
        estimate = MIN_VALUE;
        rate = 0.0;
        noise = 0.0;
        gain = 0.0;
        bias = LARGE_VALUE;
        lastEstimate = MIN_VALUE;
        variance = LARGE_VALUE;
    }

}
