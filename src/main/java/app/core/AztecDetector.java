package app.core;

/**
 * Finds an Aztec symbol in a black and white image: the bullseye in its middle (a dark centre module in
 * square rings of alternating colour, five rings across its middle in a compact symbol and seven in a full
 * one), the orientation marks in the corners of the ring around it, and the mode message of that ring, which
 * gives the number of layers and of data codewords; then samples the modules of the whole symbol.
 */
public final class AztecDetector {

    /** The corner bits of the mode message ring, clockwise from the top left (three bits a corner). */
    public static final int ORIENTATION_BITS = 0xEE0;

    public static final GaloisField PARAMETER_FIELD = new GaloisField(0x13, 16, 1);

    public final BinaryBitmapSource image;

    public AztecDetector(BinaryBitmapSource image) {
        this.image = image;
    }

    /**
     * @param isMirror read the symbol as its mirror image
     * @return the sampled modules, the symbol's corners, whether it is compact, its data codewords and layers
     * @throws NotFoundException if no symbol is found
     */
    public TaggedSequence detect(boolean isMirror) throws NotFoundException {
        // the bullseye: the first candidate centre whose rings are of one colour all round
        float[][][] entries = null;
        int uniformRings = 0;
        for (float[] center : findCenters()) {
            entries = ringEntries(center);
            uniformRings = entries == null ? 0 : countUniformRings(entries);
            if (uniformRings == 4 || uniformRings == 6) {
                break;
            }
        }
        // four rings around a compact centre, six around a full one
        boolean compact;
        if (uniformRings == 4) {
            compact = true;
        } else if (uniformRings == 6) {
            compact = false;
        } else {
            throw NotFoundException.getNotFoundInstance();
        }

        // the centres of the corner modules of the outer ring: top left, top right, bottom right, bottom left
        float[][] corners = parallelogram(cornerModules(entries, uniformRings));
        if (isMirror) {
            float[] temp = corners[1];
            corners[1] = corners[3];
            corners[3] = temp;
        }

        // the ring of the mode message, read clockwise from each corner in turn
        int ringRadius = uniformRings + 1;
        int side = 2 * ringRadius;
        boolean[] ring = new boolean[4 * side];
        HomographyMatrix local = transform(corners, uniformRings, 0.0f, 0.0f);
        for (int s = 0; s < 4; s++) {
            for (int j = 0; j < side; j++) {
                float[] p = ringModule(s, j, ringRadius);
                ring[s * side + j] = sample(local, p[0], p[1]);
            }
        }

        // turn until the orientation marks stand in the corners as they should
        int rotation = -1;
        for (int r = 0; r < 4; r++) {
            int cornerBits = 0;
            for (int c = 0; c < 4; c++) {
                int corner = ((r + c) & 3) * side;
                int before = (corner + ring.length - 1) % ring.length;
                cornerBits = (cornerBits << 3) | (ring[before] ? 4 : 0) | (ring[corner] ? 2 : 0)
                        | (ring[corner + 1] ? 1 : 0);
            }
            if (Integer.bitCount(cornerBits ^ ORIENTATION_BITS) <= 2) {
                rotation = r;
                break;
            }
        }
        if (rotation < 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        float[][] turned = new float[4][];
        for (int c = 0; c < 4; c++) {
            turned[c] = corners[(c + rotation) & 3];
        }
        corners = turned;

        // the mode message: the ring's modules between the orientation marks (and off the middle reference line)
        int modeBits = compact ? 28 : 40;
        int[] modeCodewords = new int[modeBits / 4];
        int bitIndex = 0;
        for (int s = 0; s < 4; s++) {
            int start = ((s + rotation) & 3) * side;
            for (int j = 2; j <= side - 2; j++) {
                if (!compact && j == ringRadius) {
                    continue;
                }
                if (ring[start + j]) {
                    modeCodewords[bitIndex / 4] |= 1 << (3 - (bitIndex & 3));
                }
                bitIndex++;
            }
        }
        try {
            new ReedSolomonDecoder2(PARAMETER_FIELD).decode(modeCodewords, compact ? 5 : 6);
        } catch (CryptoException e) {
            throw NotFoundException.getNotFoundInstance();
        }
        int nbLayers;
        int nbDataBlocks;
        if (compact) {
            int parameters = (modeCodewords[0] << 4) | modeCodewords[1];
            nbLayers = (parameters >> 6) + 1;
            nbDataBlocks = (parameters & 0x3F) + 1;
        } else {
            int parameters = (modeCodewords[0] << 12) | (modeCodewords[1] << 8) | (modeCodewords[2] << 4)
                    | modeCodewords[3];
            nbLayers = (parameters >> 11) + 1;
            nbDataBlocks = (parameters & 0x7FF) + 1;
        }

        // the whole symbol, the bullseye in its middle
        int dimension = symbolDimension(compact, nbLayers);
        float half = dimension / 2;
        if (!compact) {
            corners = refineOnGrid(corners, uniformRings, dimension / 2);
        }
        HomographyMatrix toImage = transform(corners, uniformRings, half, half);
        BinaryBitmapSource bits = GridSamplerFactory.getInstance().sampleGrid(image, dimension, dimension, toImage);

        float[] outer = {0.0f, 0.0f, dimension, 0.0f, dimension, dimension, 0.0f, dimension};
        toImage.mapPointsInPlace(outer);
        Point2[] points = {
            new Point2(outer[0], outer[1]), new Point2(outer[2], outer[3]),
            new Point2(outer[4], outer[5]), new Point2(outer[6], outer[7])
        };
        return new TaggedSequence(bits, points, compact, nbDataBlocks, nbLayers);
    }

    /**
     * Where the four diagonals from the centre enter each ring in turn (top left, top right, bottom right,
     * bottom left); null if fewer than six rings are found.
     */
    private float[][][] ringEntries(float[] center) {
        float[][][] entries = new float[9][][];
        entries[0] = new float[][] {center, center, center, center};
        int[][] directions = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
        for (int ring = 1; ring < 9; ring++) {
            entries[ring] = new float[4][];
            for (int d = 0; d < 4; d++) {
                entries[ring][d] = firstDifferent(entries[ring - 1][d], directions[d][0], directions[d][1]);
                if (entries[ring][d] == null) {
                    if (ring < 6) {
                        return null;
                    }
                    entries[ring] = null;
                    return entries;
                }
            }
        }
        return entries;
    }

    /** The number of rings around the centre that are of one colour all round. */
    private int countUniformRings(float[][][] entries) {
        int uniformRings = 0;
        for (int ring = 1; ring < 8 && entries[ring + 1] != null; ring++) {
            if (!isUniformRing(cornerModules(entries, ring), (ring & 1) == 0)) {
                break;
            }
            uniformRings = ring;
        }
        return uniformRings;
    }

    /**
     * The parallelogram nearest to the four points (same centre, sides the means of opposite sides): small
     * errors in points this close together would otherwise grow into a perspective far out in the symbol.
     */
    private static float[][] parallelogram(float[][] p) {
        float centerX = (p[0][0] + p[1][0] + p[2][0] + p[3][0]) / 4.0f;
        float centerY = (p[0][1] + p[1][1] + p[2][1] + p[3][1]) / 4.0f;
        // half of the mean side across and of the mean side down
        float acrossX = (p[1][0] - p[0][0] + p[2][0] - p[3][0]) / 4.0f;
        float acrossY = (p[1][1] - p[0][1] + p[2][1] - p[3][1]) / 4.0f;
        float downX = (p[3][0] - p[0][0] + p[2][0] - p[1][0]) / 4.0f;
        float downY = (p[3][1] - p[0][1] + p[2][1] - p[1][1]) / 4.0f;
        return new float[][] {
            {centerX - acrossX - downX, centerY - acrossY - downY},
            {centerX + acrossX - downX, centerY + acrossY - downY},
            {centerX + acrossX + downX, centerY + acrossY + downY},
            {centerX - acrossX + downX, centerY - acrossY + downY}
        };
    }

    /**
     * Fits the module pitch and the centre of a full symbol to its reference grid lines through the centre,
     * whose modules alternate from the dark centre on out to the symbol's edges: a pitch off by a small share
     * would put the outer modules of a large symbol a module or more out.
     *
     * @param corners the centres of the corner modules of the ring at the radius, as a parallelogram
     * @param half the modules from the centre module to the symbol's edge
     */
    private float[][] refineOnGrid(float[][] corners, int radius, int half) {
        float centerX = (corners[0][0] + corners[2][0]) / 2.0f;
        float centerY = (corners[0][1] + corners[2][1]) / 2.0f;
        float[] across = {(corners[1][0] - corners[0][0]) / (2 * radius), (corners[1][1] - corners[0][1]) / (2 * radius)};
        float[] down = {(corners[3][0] - corners[0][0]) / (2 * radius), (corners[3][1] - corners[0][1]) / (2 * radius)};
        float[] fitAcross = fitLine(centerX, centerY, across, down, radius + 2, half);
        float[] fitDown = fitLine(centerX, centerY, down, across, radius + 2, half);
        centerX += fitAcross[1] * across[0] + fitDown[1] * down[0];
        centerY += fitAcross[1] * across[1] + fitDown[1] * down[1];
        // each step scaled and leaning towards the other axis as fitted
        float[] a = {across[0] * fitAcross[0] + down[0] * fitAcross[2], across[1] * fitAcross[0] + down[1] * fitAcross[2]};
        float[] d = {down[0] * fitDown[0] + across[0] * fitDown[2], down[1] * fitDown[0] + across[1] * fitDown[2]};
        return new float[][] {
            {centerX - radius * (a[0] + d[0]), centerY - radius * (a[1] + d[1])},
            {centerX + radius * (a[0] - d[0]), centerY + radius * (a[1] - d[1])},
            {centerX + radius * (a[0] + d[0]), centerY + radius * (a[1] + d[1])},
            {centerX - radius * (a[0] - d[0]), centerY - radius * (a[1] - d[1])}
        };
    }

    /**
     * The scale of the step, the shift of the centre (in steps) and the lean of the line (in steps of the other
     * axis a step) that best match modules alternating from dark at the centre, from the given distance out to
     * the edge, along the line through the centre: the middle of all the settings that match best.
     */
    private float[] fitLine(float centerX, float centerY, float[] step, float[] other, int from, int to) {
        float[] sum = new float[3];
        int matches = 0;
        int bestScore = -1;
        for (int leanStep = -12; leanStep <= 12; leanStep++) {
            float lean = leanStep / 400.0f;
            for (int shiftStep = -5; shiftStep <= 5; shiftStep++) {
                float shift = shiftStep / 10.0f;
                for (int scaleStep = -24; scaleStep <= 24; scaleStep++) {
                    float scale = 1.0f + scaleStep / 400.0f;
                    int score = 0;
                    for (int side = -1; side <= 1; side += 2) {
                        for (int offset = from; offset <= to; offset++) {
                            float position = side * offset * scale + shift;
                            float sideways = side * offset * lean;
                            int x = (int) Math.floor(centerX + position * step[0] + sideways * other[0]);
                            int y = (int) Math.floor(centerY + position * step[1] + sideways * other[1]);
                            if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) {
                                continue;
                            }
                            if (image.get(x, y) == ((offset & 1) == 0)) {
                                score++;
                            }
                        }
                    }
                    if (score > bestScore) {
                        bestScore = score;
                        sum = new float[3];
                        matches = 0;
                    }
                    if (score == bestScore) {
                        sum[0] += scale;
                        sum[1] += shift;
                        sum[2] += lean;
                        matches++;
                    }
                }
            }
        }
        return new float[] {sum[0] / matches, sum[1] / matches, sum[2] / matches};
    }

    /** The modules across a symbol, with the reference grid lines of a full one. */
    public static int symbolDimension(boolean compact, int nbLayers) {
        if (compact) {
            return 11 + 4 * nbLayers;
        }
        int base = 14 + 4 * nbLayers;
        return base + 1 + 2 * ((base / 2 - 1) / 15);
    }

    /**
     * The transform from module positions (centre module at the offset) to the image, given the image centres
     * of the corner modules (top left, top right, bottom right, bottom left) of the ring at the radius.
     */
    private static HomographyMatrix transform(float[][] corners, int radius, float offsetX, float offsetY) {
        float low = -radius + 0.5f;
        float high = radius + 0.5f;
        return HomographyMatrix.quadToQuad(
                offsetX + low, offsetY + low,
                offsetX + high, offsetY + low,
                offsetX + high, offsetY + high,
                offsetX + low, offsetY + high,
                corners[0][0], corners[0][1],
                corners[1][0], corners[1][1],
                corners[2][0], corners[2][1],
                corners[3][0], corners[3][1]);
    }

    /** The module, relative to the centre module, at step j clockwise along side s of the ring at the radius. */
    private static float[] ringModule(int s, int j, int radius) {
        switch (s) {
            case 0:
                return new float[] {-radius + j, -radius};
            case 1:
                return new float[] {radius, -radius + j};
            case 2:
                return new float[] {radius - j, radius};
            default:
                return new float[] {-radius, radius - j};
        }
    }

    private boolean sample(HomographyMatrix transform, float moduleX, float moduleY) throws NotFoundException {
        float[] p = {moduleX + 0.5f, moduleY + 0.5f};
        transform.mapPointsInPlace(p);
        int x = (int) Math.floor(p[0]);
        int y = (int) Math.floor(p[1]);
        if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return image.get(x, y);
    }

    /**
     * The centres of the corner modules of the ring: half a module on from where the diagonals enter it (the
     * next ring's corners may have the ring's colour, so the step is taken from the ring before).
     */
    private static float[][] cornerModules(float[][][] entries, int ring) {
        float[][] result = new float[4][];
        for (int i = 0; i < 4; i++) {
            float[] at = entries[ring][i];
            float stepX;
            float stepY;
            if (ring >= 2) {
                stepX = at[0] - entries[ring - 1][i][0];
                stepY = at[1] - entries[ring - 1][i][1];
            } else {
                stepX = entries[ring + 1][i][0] - at[0];
                stepY = entries[ring + 1][i][1] - at[1];
            }
            result[i] = new float[] {at[0] + stepX / 2.0f, at[1] + stepY / 2.0f};
        }
        return result;
    }

    /** Whether the square through the four points is all of one colour (a few pixels aside). */
    private boolean isUniformRing(float[][] points, boolean dark) {
        int samples = 0;
        int wrong = 0;
        for (int i = 0; i < 4; i++) {
            float[] from = points[i];
            float[] to = points[(i + 1) & 3];
            for (int t = 0; t < 16; t++) {
                int x = (int) Math.floor(from[0] + (to[0] - from[0]) * t / 16.0f);
                int y = (int) Math.floor(from[1] + (to[1] - from[1]) * t / 16.0f);
                if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) {
                    return false;
                }
                samples++;
                if (image.get(x, y) != dark) {
                    wrong++;
                }
            }
        }
        return wrong * 16 <= samples;
    }

    /**
     * The first pixel from the point on along the direction whose colour differs from the point's (points are
     * in image coordinates, a pixel's centre half a unit in from its corner).
     */
    private float[] firstDifferent(float[] from, int dx, int dy) {
        int x = (int) Math.floor(from[0]);
        int y = (int) Math.floor(from[1]);
        if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) {
            return null;
        }
        boolean color = image.get(x, y);
        while (x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight()) {
            if (image.get(x, y) != color) {
                return new float[] {x + 0.5f, y + 0.5f};
            }
            x += dx;
            y += dy;
        }
        return null;
    }

    /**
     * Candidates for the middle of the dark centre module: rows from the middle of the image outwards are
     * searched for seven runs of about one width (the inner rings across the bullseye) between two runs at least
     * as wide, whose middle run is then checked the same way down its column.
     */
    private java.util.List<float[]> findCenters() {
        java.util.List<float[]> centers = new java.util.ArrayList<>();
        int height = image.getHeight();
        int middle = height / 2;
        for (int i = 0; i < height && centers.size() < 16; i++) {
            int y = middle + ((i & 1) == 0 ? i / 2 : -(i + 1) / 2);
            if (y < 0 || y >= height) {
                continue;
            }
            int[] runs = runsAcross(y);
            for (int k = 4; k + 4 < runs[0]; k++) {
                int start = runs[1 + 2 * k];
                if (!image.get(start, y) || !bullseyeRuns(runs, k)) {
                    continue;
                }
                int x = (start + runs[2 + 2 * k]) / 2;
                int[] column = runsDown(x);
                for (int m = 4; m + 4 < column[0]; m++) {
                    if (column[1 + 2 * m] <= y && y < column[2 + 2 * m] && bullseyeRuns(column, m)) {
                        float centerY = (column[1 + 2 * m] + column[2 + 2 * m]) / 2.0f;
                        centers.add(new float[] {(start + runs[2 + 2 * k]) / 2.0f, centerY});
                    }
                }
            }
        }
        return centers;
    }

    /** Whether the runs around the middle one look like a row across the bullseye. */
    private static boolean bullseyeRuns(int[] runs, int middle) {
        if (!evenRuns(runs, middle - 3, 7)) {
            return false;
        }
        float unit = (runs[2 + 2 * middle] - runs[1 + 2 * middle]) / 2.0f;
        return runs[2 + 2 * (middle - 4)] - runs[1 + 2 * (middle - 4)] >= unit
                && runs[2 + 2 * (middle + 4)] - runs[1 + 2 * (middle + 4)] >= unit;
    }

    /** Whether the runs from the index on are of about one width each. */
    private static boolean evenRuns(int[] runs, int first, int number) {
        int total = 0;
        for (int k = first; k < first + number; k++) {
            total += runs[2 + 2 * k] - runs[1 + 2 * k];
        }
        float mean = (float) total / number;
        if (mean < 1.0f) {
            return false;
        }
        for (int k = first; k < first + number; k++) {
            int width = runs[2 + 2 * k] - runs[1 + 2 * k];
            if (Math.abs(width - mean) > mean / 2.0f + 0.5f) {
                return false;
            }
        }
        return true;
    }

    /** The runs of one colour along the row: their number, then the start and end of each. */
    private int[] runsAcross(int y) {
        int width = image.getWidth();
        int[] runs = new int[1 + 2 * (width + 1)];
        int count = 0;
        int start = 0;
        for (int x = 1; x <= width; x++) {
            if (x == width || image.get(x, y) != image.get(start, y)) {
                runs[1 + 2 * count] = start;
                runs[2 + 2 * count] = x;
                count++;
                start = x;
            }
        }
        runs[0] = count;
        return runs;
    }

    /** The runs of one colour down the column, as {@link #runsAcross}. */
    private int[] runsDown(int x) {
        int height = image.getHeight();
        int[] runs = new int[1 + 2 * (height + 1)];
        int count = 0;
        int start = 0;
        for (int y = 1; y <= height; y++) {
            if (y == height || image.get(x, y) != image.get(x, start)) {
                runs[1 + 2 * count] = start;
                runs[2 + 2 * count] = y;
                count++;
                start = y;
            }
        }
        runs[0] = count;
        return runs;
    }
}
