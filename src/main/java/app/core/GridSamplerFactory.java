package app.core;

/**
 * Samples a grid of modules out of an image: maps the centre of each module through a perspective transform
 * into the image and reads the pixel there.
 */
public final class GridSamplerFactory {

    public static final GridSamplerFactory INSTANCE = new GridSamplerFactory();

    public static GridSamplerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param image the black and white image
     * @param dimensionX modules across
     * @param dimensionY modules down
     * @param transform from module coordinates to image coordinates
     * @return the modules, set for dark
     * @throws NotFoundException if a module maps too far outside the image
     */
    public BinaryBitmapSource sampleGrid(BinaryBitmapSource image, int dimensionX, int dimensionY,
                                         HomographyMatrix transform) throws NotFoundException {
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BinaryBitmapSource bits = new BinaryBitmapSource(dimensionX, dimensionY);
        float[] points = new float[2 * dimensionX];
        for (int y = 0; y < dimensionY; y++) {
            int max = points.length;
            float iValue = y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                points[x] = (float) (x / 2) + 0.5f;
                points[x + 1] = iValue;
            }
            transform.mapPointsInPlace(points);
            // Quick check to see if points transformed to something inside the image;
            // sufficient to check the endpoints
            checkAndNudgePoints(image, points);
            try {
                for (int x = 0; x < max; x += 2) {
                    if (image.get((int) points[x], (int) points[x + 1])) {
                        // Black(-ish) pixel
                        bits.set(x / 2, y);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // This feels wrong, but, sometimes if the finder patterns are misidentified, the resulting
                // transform gets "twisted" such that it maps a straight line of points to a set of points
                // whose endpoints are in bounds, but others are not. There is probably some mathematical
                // way to detect this about the transformation that I don't know yet.
                // This results in an ugly runtime exception despite our clever checks above -- can't have
                // that. We could check each point's coordinates but that feels duplicative. We settle for
                // catching and wrapping ArrayIndexOutOfBoundsException.
                throw NotFoundException.getNotFoundInstance();
            }
        }
        return bits;
    }

    /**
     * Checks the points at both ends of the row: a point just one pixel outside the image is moved onto
     * its edge, one further out means the transform is wrong.
     *
     * @throws NotFoundException if an end point is more than one pixel outside the image
     */
    public static void checkAndNudgePoints(BinaryBitmapSource image, float[] points) throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        // Check and nudge points from start until we see some that are OK:
        boolean nudged = true;
        int maxOffset = points.length - 1; // points.length must be even
        for (int offset = 0; offset < maxOffset && nudged; offset += 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }
            nudged = false;
            if (x == -1) {
                points[offset] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[offset] = width - 1;
                nudged = true;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                nudged = true;
            }
        }
        // Check and nudge points from end:
        nudged = true;
        for (int offset = points.length - 2; offset >= 0 && nudged; offset -= 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }
            nudged = false;
            if (x == -1) {
                points[offset] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[offset] = width - 1;
                nudged = true;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                nudged = true;
            }
        }
    }
}
