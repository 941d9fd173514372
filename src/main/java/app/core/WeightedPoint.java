/*
 * Point with a tolerance and a count of merged samples. matches decides whether a new reading lies
 * close enough, and merge folds that reading in as a running mean.
 */
package app.core;

public final class WeightedPoint extends Point2 {
    public final int sampleCount;
    public final float tolerance;

    public WeightedPoint(float x, float y, float tolerance) {
        this(x, y, tolerance, 1);
    }

    public WeightedPoint(float x, float y, float tolerance, int sampleCount) {
        super(x, y);
        this.tolerance = tolerance;
        this.sampleCount = sampleCount;
    }

    public float getTolerance() {
        return this.tolerance;
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    /**
     * The arguments come as tolerance, y, x. Example: point (10,10) with tolerance 4; matches(5,
     * 12, 13) finds offsets 2 and 3 within 5 and a tolerance difference of 1, which is at most 1,
     * so it returns true.
     */
    public boolean matches(float otherTolerance, float y, float x) {
        if (Math.abs(y - getY()) <= otherTolerance && Math.abs(x - getX()) <= otherTolerance) {
            float difference = Math.abs(otherTolerance - this.tolerance);
            return difference <= 1.0f || difference <= this.tolerance;
        }
        return false;
    }

    public WeightedPoint merge(float newY, float newX, float newTolerance) {
        // Running mean: one sample at x 10 merged with x 14 gives (1*10+14)/2 = 12 and a count of
        // 2; note the arguments come y before x.
        int nextSampleCount = sampleCount + 1;
        return new WeightedPoint(((sampleCount * getX()) + newX) / (float) nextSampleCount,
                ((sampleCount * getY()) + newY) / (float) nextSampleCount,
                ((sampleCount * tolerance) + newTolerance) / (float) nextSampleCount, nextSampleCount);
    }
}
