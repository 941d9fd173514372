package app.core;

import java.math.BigInteger;

/**
 * A point on the curve in affine coordinates, used to build the precomputed tables.
 */
public class ExtendedPoint {
    public BigInteger x;
    public BigInteger y;

    public static BigInteger getX(ExtendedPoint point) {
        return point.x;
    }

    public static BigInteger setX(ExtendedPoint point, BigInteger x) {
        point.x = x;
        return x;
    }

    public static BigInteger getY(ExtendedPoint point) {
        return point.y;
    }

    public static BigInteger setY(ExtendedPoint point, BigInteger y) {
        point.y = y;
        return y;
    }
}
