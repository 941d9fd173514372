package app.core;

public final class ThresholdBinarizer extends   HistogramBinarizer {
    public static final int BLOCK_MASK = 7; // used to detect a partial block
    public static final int BLOCK_SHIFT = 3;
    public static final int BLOCK_SIZE = 8; // each block is 8x8 pixels
    /**
     * Images smaller than this on either side are handled by the parent implementation.
     */
    public static final int MIN_DIMENSION = 40;

    /**
     * Blocks whose luminance range is at most this are treated as low contrast.
     */
    public static final int MIN_DYNAMIC_RANGE = 24;

    public BinaryBitmapSource cachedMatrix;



    public ThresholdBinarizer(ByteGrid source) {
        super(source);
    }

    @Override
    public BinaryBitmapSource getBlackMatrix() throws NotFoundException {
        if (cachedMatrix != null) {
            return cachedMatrix;
        }

        ByteGrid source1 = getDelegate();
        int width = source1.getWidth();
        int height = source1.getHeight();
        if (width >= MIN_DIMENSION && height >= MIN_DIMENSION) {
            byte[] luminances = source1.getBytes();

            int subWidth = width >> 3;
            if ((width & BLOCK_MASK) != 0) {
                subWidth++;
            }

            int subHeight = height >> 3;
            if ((height & BLOCK_MASK) != 0) {
                subHeight++;
            }

            int[][] blackPoints = calculateBlackPoints(luminances, subWidth, subHeight, width, height);

            BinaryBitmapSource newMatrix = new BinaryBitmapSource(width, height);
            fillBlocks(luminances, subWidth, subHeight, width, height, blackPoints, newMatrix);
            cachedMatrix = newMatrix;
        } else {
            // If the image is too small, fall back to the parent implementation.
            cachedMatrix = super.getBlackMatrix();
        }

        return cachedMatrix;
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    @Override
    public AbstractKeyWrapper createBinarizer(ByteGrid source) {
        return new ThresholdBinarizer(source);
    }


    /**
     * For each block in the image, calculate the average black point using a 5x5 grid of the blocks
     * around it. Also handles the corner cases (fractional blocks are computed based on the last pixels
     * in the row/column which are also used in the previous block).
     */
    public static void fillBlocks(
            byte[] luminances,
            int                     subWidth,
            int                     subHeight,
            int                     width,
            int height,
            int[][]                 blackPoints,
            BinaryBitmapSource newMatrix) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        for (int y = 0; y < subHeight; y++) {
            int yoffset = y << BLOCK_SHIFT;
            if (yoffset > maxYOffset) {
                yoffset = maxYOffset;
            }
            int top = clamp(y, 2, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int blackPointsX;
                int left = x << BLOCK_SHIFT;
                if (left > maxXOffset) {
                    left = maxXOffset;
                }
                int k = clamp(x, 2, subWidth - 3);
                blackPointsX = 0;
                for (int yy = -2; yy <= 2; yy++) {
                    int[] blackRow = blackPoints[top + yy];
                    blackPointsX += blackRow[k - 2] + blackRow[k - 1] + blackRow[k] + blackRow[k + 1] + blackRow[k + 2];
                }
                int average    = blackPointsX / 25;
                setBlockBits(luminances, left, yoffset, average, width, newMatrix);
            }
        }
    }

    public static void setBlockBits(
            byte[] luminances, int sx, int sy, int threshold, int stride, BinaryBitmapSource newMatrix) {
        int offset = sy * stride + sx;
        for (int y = 0; y < BLOCK_SIZE; y++) {
            for (int x = 0; x < BLOCK_SIZE; x++) {
                // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
                if ((luminances[offset + x] & 0xFF) <= threshold) {
                    newMatrix.set(sx + x, sy + y);
                }
            }
            offset += stride;
        }
    }

    /**
     * Calculates a black point for each 8x8 block from the sum, minimum and maximum of its
     * luminance values.
     */
    public static int[][] calculateBlackPoints(
            byte[] luminances, int subWidth, int subHeight, int width, int height) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        int[][] blackPoints = new int[subHeight][subWidth];
        for (int y = 0; y < subHeight; y++) {
            int yoffset = y << BLOCK_SHIFT;
            if (yoffset > maxYOffset) {
                yoffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xoffset = x << BLOCK_SHIFT;
                if (xoffset > maxXOffset) {
                    xoffset = maxXOffset;
                }
                int sum = 0;
                int min = 255;
                int max = 0;
                for (int yy = 0, offset = yoffset * width + xoffset; yy < BLOCK_SIZE; yy++, offset += width) {
                    for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                        int pixel = luminances[offset + xx] & 0xFF;
                        sum += pixel;
                        // still looking for good contrast
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // short-circuit min/max tests once dynamic range is met
                    if (max - min > MIN_DYNAMIC_RANGE) {
                        // finish the rest of the rows quickly
                        for (yy++, offset += width; yy < BLOCK_SIZE; yy++, offset += width) {
                            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                                sum += luminances[offset + xx] & 0xFF;
                            }
                        }
                    }
                }

                // The default estimate is the average of the values in the block.
                int average = sum >> 6;
                if (max - min <= MIN_DYNAMIC_RANGE) {
                    // Low contrast block: use half the min for the block.
                    average = min / 2;

                    if (y > 0 && x > 0) {
                        // For blocks with neighbors, use the weighted average of the previously
                        // calculated black points when the block's min is below it.
                        int averageNeighborBlackPoint =
                                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4 ;
                        if (min < averageNeighborBlackPoint) {
                            average = averageNeighborBlackPoint;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }
}
