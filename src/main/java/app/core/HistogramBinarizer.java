package app.core;

/**
 * Makes black and white from luminance with one threshold for the image (or the row), found from a histogram of
 * the luminance values. Good for low-end cameras with no local contrast changes across the image.
 */
public class HistogramBinarizer extends AbstractKeyWrapper {
    private static final int LUMINANCE_BITS = 5;
    private static final int LUMINANCE_SHIFT = 8 - LUMINANCE_BITS;
    private static final int LUMINANCE_BUCKETS = 1 << LUMINANCE_BITS;
    private static final byte[] EMPTY = new byte[0];

    private byte[] luminances;
    private final int[] buckets;

    public HistogramBinarizer(ByteGrid source) {
        super(source);
        luminances = EMPTY;
        buckets = new int[LUMINANCE_BUCKETS];
    }

    /** One row of black (set) and white pixels, with a sharpening of the row first. */
    public BitRow getBlackRow(int y, BitRow row) throws NotFoundException {
        ByteGrid source = getDelegate();
        int width = source.getWidth();
        if (row == null || row.getSize() < width) {
            row = new BitRow(width);
        } else {
            row.clear();
        }

        initArrays(width);
        byte[] localLuminances = source.fillRow(y, luminances);
        int[] localBuckets = buckets;
        for (int x = 0; x < width; x++) {
            localBuckets[(localLuminances[x] & 0xff) >> LUMINANCE_SHIFT]++;
        }
        int blackPoint = estimateBlackPoint(localBuckets);

        if (width < 3) {
            for (int x = 0; x < width; x++) {
                if ((localLuminances[x] & 0xff) < blackPoint) row.set(x);
            }
        } else {
            int left = localLuminances[0] & 0xff;
            int center = localLuminances[1] & 0xff;
            for (int x = 1; x < width - 1; x++) {
                int right = localLuminances[x + 1] & 0xff;
                if (((center * 4) - left - right) / 2 < blackPoint) row.set(x);
                left = center;
                center = right;
            }
        }
        return row;
    }

    @Override
    public BitRow update(int y, BitRow row) throws NotFoundException {
        return getBlackRow(y, row);
    }

    /** The whole image, thresholded at a black point taken from the middle rows. */
    public BinaryBitmapSource getBlackMatrix() throws NotFoundException {
        ByteGrid source = getDelegate();
        int width = source.getWidth();
        int height = source.getHeight();
        BinaryBitmapSource matrix = new BinaryBitmapSource(width, height);

        initArrays(width);
        int[] localBuckets = buckets;
        for (int y = 1; y < 5; y++) {
            int row = height * y / 5;
            byte[] localLuminances = source.fillRow(row, luminances);
            int right = (width * 4) / 5;
            for (int x = width / 5; x < right; x++) {
                int pixel = localLuminances[x] & 0xff;
                localBuckets[pixel >> LUMINANCE_SHIFT]++;
            }
        }
        int blackPoint = estimateBlackPoint(localBuckets);

        byte[] localLuminances = source.getBytes();
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = localLuminances[offset + x] & 0xff;
                if (pixel < blackPoint) matrix.set(x, y);
            }
        }
        return matrix;
    }

    @Override
    public BinaryBitmapSource build() throws NotFoundException {
        return getBlackMatrix();
    }

    public AbstractKeyWrapper createBinarizer(ByteGrid source) {
        return new HistogramBinarizer(source);
    }

    @Override
    public AbstractKeyWrapper withDelegate(ByteGrid source) {
        return createBinarizer(source);
    }

    private void initArrays(int luminanceSize) {
        if (luminances.length < luminanceSize) luminances = new byte[luminanceSize];
        for (int x = 0; x < LUMINANCE_BUCKETS; x++) buckets[x] = 0;
    }

    private static int estimateBlackPoint(int[] buckets) throws NotFoundException {
        // Find the tallest peak in the histogram.
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) maxBucketCount = buckets[x];
        }

        // Find the second-tallest peak which is somewhat far from the tallest peak.
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distanceToBiggest = x - firstPeak;
            // Encourage more distant second peaks by multiplying by square of distance.
            int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }

        // Make sure firstPeak corresponds to the black peak.
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }

        // If there is too little contrast in the image to pick a meaningful black point, throw rather
        // than waste time trying to decode the image, and risk false positives.
        if (secondPeak - firstPeak <= numBuckets / 16) throw NotFoundException.getNotFoundInstance();

        // Find a valley between them that is low and closer to the white peak.
        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }

        return bestValley << LUMINANCE_SHIFT;
    }
}
