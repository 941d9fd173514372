package app.core;

/**
 * Finds a Data Matrix symbol in a black and white image: the smallest white frame around the dark region in the
 * middle of the image, the symbol's corners inside it, the solid L of its finder pattern (the two sides with
 * the fewest colour changes) and, from the alternating timing pattern of the other two sides, the number of
 * modules; then samples the modules.
 */
public final class DataMatrixDetector {

    /** The side of the box that the search for the white frame starts from. */
    public static final int INIT_SIZE = 10;

    public final BinaryBitmapSource image;

    public DataMatrixDetector(BinaryBitmapSource image) {
        this.image = image;
    }

    /**
     * @return the sampled modules and the corners found (top left, bottom left, bottom right, top right)
     * @throws NotFoundException if no symbol is found
     */
    public Section detect() throws NotFoundException {
        Point2[] corners = findCorners();

        // the sides in turn: corner i to corner i + 1
        int[] transitions = new int[4];
        for (int i = 0; i < 4; i++) {
            transitions[i] = transitionsBetween(corners[i], corners[(i + 1) & 3]);
        }
        // the L: the two neighbouring sides with the fewest transitions; the corner between them
        int lCorner = -1;
        int fewest = Integer.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            int sum = transitions[(i + 3) & 3] + transitions[i];
            if (sum < fewest) {
                fewest = sum;
                lCorner = i;
            }
        }
        Point2 bottomLeft = corners[lCorner];
        Point2 sideA = corners[(lCorner + 3) & 3];
        Point2 sideB = corners[(lCorner + 1) & 3];

        // the finder's L runs from the top left down to the bottom left and on to the bottom right
        Point2 topLeft;
        Point2 bottomRight;
        if (Point2.cross(sideA, bottomLeft, sideB) < 0) {
            topLeft = sideA;
            bottomRight = sideB;
        } else {
            topLeft = sideB;
            bottomRight = sideA;
        }
        // the top right corner module is light: complete the parallelogram instead
        Point2 topRight = new Point2(topLeft.getX() + bottomRight.getX() - bottomLeft.getX(),
                topLeft.getY() + bottomRight.getY() - bottomLeft.getY());

        // each side of the timing pattern alternates, from a dark module to a light one
        int dimensionTop = transitionsBetween(topLeft, topRight) + 1;
        int dimensionRight = transitionsBetween(bottomRight, topRight) + 1;
        if ((dimensionTop & 1) == 1) {
            dimensionTop++;
        }
        if ((dimensionRight & 1) == 1) {
            dimensionRight++;
        }
        if (dimensionTop < 8 || dimensionRight < 8 || dimensionTop > 144 || dimensionRight > 144) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (4 * dimensionTop < 6 * dimensionRight && 4 * dimensionRight < 6 * dimensionTop) {
            // about square: a square symbol
            int dimension = Math.max(dimensionTop, dimensionRight);
            dimensionTop = dimension;
            dimensionRight = dimension;
        }

        // the corner points are dark pixels on the edge: move them out to the symbol's outer edge
        float centerX = (topLeft.getX() + bottomRight.getX()) / 2.0f;
        float centerY = (topLeft.getY() + bottomRight.getY()) / 2.0f;
        Point2[] outer = {
            outward(topLeft, centerX, centerY),
            outward(bottomLeft, centerX, centerY),
            outward(bottomRight, centerX, centerY),
            outward(topRight, centerX, centerY)
        };

        HomographyMatrix transform = HomographyMatrix.quadToQuad(
                0.0f, 0.0f,
                0.0f, dimensionRight,
                dimensionTop, dimensionRight,
                dimensionTop, 0.0f,
                outer[0].getX(), outer[0].getY(),
                outer[1].getX(), outer[1].getY(),
                outer[2].getX(), outer[2].getY(),
                outer[3].getX(), outer[3].getY());
        BinaryBitmapSource bits = GridSamplerFactory.getInstance().sampleGrid(image, dimensionTop, dimensionRight,
                transform);
        return new Section(bits, new Point2[] {topLeft, bottomLeft, bottomRight, topRight});
    }

    /** The point moved by half a pixel away from the centre along each axis. */
    private static Point2 outward(Point2 point, float centerX, float centerY) {
        float x = point.getX() + (point.getX() < centerX ? 0.0f : 1.0f);
        float y = point.getY() + (point.getY() < centerY ? 0.0f : 1.0f);
        return new Point2(x, y);
    }

    /**
     * Grows a box from the middle of the image until each of its sides runs through white only, then finds the
     * dark point nearest to each corner of the box.
     *
     * @return the corners in turn around the box: near its top left, bottom left, bottom right and top right
     */
    private Point2[] findCorners() throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        int left = (width - INIT_SIZE) / 2;
        int right = (width + INIT_SIZE) / 2;
        int up = (height - INIT_SIZE) / 2;
        int down = (height + INIT_SIZE) / 2;
        if (up < 0 || left < 0 || down >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }

        boolean sawBlack = false;
        boolean grown = true;
        while (grown) {
            grown = false;
            // each side moves out while the line along it holds a dark pixel
            while (right < width && containsBlack(up, down, right, false)) {
                right++;
                grown = true;
                sawBlack = true;
            }
            while (down < height && containsBlack(left, right, down, true)) {
                down++;
                grown = true;
                sawBlack = true;
            }
            while (left >= 0 && containsBlack(up, down, left, false)) {
                left--;
                grown = true;
                sawBlack = true;
            }
            while (up >= 0 && containsBlack(left, right, up, true)) {
                up--;
                grown = true;
                sawBlack = true;
            }
            if (right >= width || down >= height || left < 0 || up < 0) {
                throw NotFoundException.getNotFoundInstance();
            }
        }
        if (!sawBlack) {
            throw NotFoundException.getNotFoundInstance();
        }

        int maxSize = right - left;
        Point2 topLeft = nearestBlack(left, up, 1, 1, maxSize);
        Point2 bottomLeft = nearestBlack(left, down, 1, -1, maxSize);
        Point2 bottomRight = nearestBlack(right, down, -1, -1, maxSize);
        Point2 topRight = nearestBlack(right, up, -1, 1, maxSize);
        return new Point2[] {topLeft, bottomLeft, bottomRight, topRight};
    }

    /** The first dark pixel on the diagonal lines ever further in from the corner, in the given directions. */
    private Point2 nearestBlack(int cornerX, int cornerY, int dx, int dy, int maxSize) throws NotFoundException {
        for (int i = 1; i < maxSize * 2; i++) {
            for (int j = 0; j <= i; j++) {
                int x = cornerX + dx * j;
                int y = cornerY + dy * (i - j);
                if (x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight() && image.get(x, y)) {
                    return new Point2(x, y);
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /** Whether the row (horizontal) or column between a and b at the fixed position holds a dark pixel. */
    private boolean containsBlack(int a, int b, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = Math.max(a, 0); x <= b && x < image.getWidth(); x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = Math.max(a, 0); y <= b && y < image.getHeight(); y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The number of changes between dark and light along the line from one point to the other. */
    private int transitionsBetween(Point2 from, Point2 to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = Math.min(image.getHeight() - 1, (int) to.getY());
        toX = Math.min(image.getWidth() - 1, toX);
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return transitions;
    }
}
