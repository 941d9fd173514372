package app.core;

import java.util.List;

/**
 * What the guard-pattern scan found in an image: the bit matrix it scanned and, for each symbol, the eight
 * corner points of its start and stop patterns.
 */
public class PatternScanResult {
    public final BinaryBitmapSource bits;
    public final List<Point2[]> patterns;

    public PatternScanResult(BinaryBitmapSource bits, List<Point2[]> patterns) {
        this.bits = bits;
        this.patterns = patterns;
    }

    public BinaryBitmapSource getBits() {
        return bits;
    }

    public List<Point2[]> getPatterns() {
        return patterns;
    }
}
