/*
 * Immutable 2D float point with field-by-field equality, plus static helpers for distance, a
 * signed cross product and in-place reordering of a triangle's three vertices.
 */
package app.core;

public class Point2 {
    public final float x, y;

    public Point2(float xVal, float yVal) {
        this.x = xVal;
        this.y = yVal;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    @Override
    public final boolean equals(Object otherObj) {
        if (otherObj instanceof Point2) {
            Point2 otherPoint = (Point2) otherObj;
            return (x == otherPoint.x) &&
                    (y == otherPoint.y);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the bit patterns of x and y, with x weighted by 31, so (1,2) and (2,1) get
        // different hashes.
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public final String toString() {
        short key = (short) (RandomSource.nextInt2() ^ 0x1fff);
        int[] decoded = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[i] = codec.fromOffset(key + key + i + codec.getOffset(codePoint));
            i++;
        }
        String prefix = new String(decoded, 0, i);
        // The decoded prefix is followed by x, a comma, y and a closing parenthesis.
        return new StringBuilder(prefix).append(x).append(',').append(y).append(')').toString();
    }

    // Puts the vertex opposite the longest side in the middle and orders the other two by the sign of the cross product.
    public static void sortVertices(Point2[] pts) {
        // Example: (0,0),(4,0),(0,3) gives d01=4, d12=5, d20=3, so pts[0] becomes orig; cross is
        // -12, so the outer two swap and the array ends as (0,3),(0,0),(4,0).
        float d01 = distance(pts[0], pts[1]);
        float d12 = distance(pts[1], pts[2]);
        float d20 = distance(pts[0], pts[2]);
        Point2 orig, p1, p2;
        // Ties go to the first matching branch, so d12 wins over d20 and d20 over d01. The array
        // needs at least three entries.
        if (d12 >= d01 && d12 >= d20) {
            orig = pts[0];
            p1 = pts[1];
            p2 = pts[2];
        } else if (d20 >= d12 && d20 >= d01) {
            orig = pts[1];
            p1 = pts[0];
            p2 = pts[2];
        } else {
            orig = pts[2];
            p1 = pts[0];
            p2 = pts[1];
        }
        if (cross(p1, orig, p2) < 0) {
            Point2 tmp = p1;
            p1 = p2;
            p2 = tmp;
        }
        pts[0] = p1;
        pts[1] = orig;
        pts[2] = p2;
    }

    public static float distance(Point2 a, Point2 b) {
        return GeometryUtils.distance(a.x, a.y, b.x, b.y);
    }

    public static float cross(Point2 p1, Point2 origin, Point2 p2) {
        // The z component of (p2 - origin) × (p1 - origin): swapping p1 and p2 flips its sign, and
        // zero means the points are collinear.
        return (p2.x - origin.x) * (p1.y - origin.y) - (p2.y - origin.y) * (p1.x - origin.x);
    }
}
