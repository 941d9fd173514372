/*
 * Computes Ed25519 curve constants and base-point tables once with BigInteger affine arithmetic,
 * then stores them as limb arrays via LimbConverter. windowTable row i holds j·256^i·B for j =
 * 1..8, and baseTable holds the odd multiples B, 3B, …, 15B. Each entry is kept as (y+x, y−x,
 * 2d·x·y), the precomputed form consumed by extended-coordinate point addition.
 */
package app.core;

import java.math.BigInteger;

public final class Ed25519Tables {

  /**
   * Field prime p = 2^255 − 19.
   */
  public static final BigInteger prime = BigInteger.valueOf(2)
    .pow(255)
    .subtract(BigInteger.valueOf(19));

  /**
   * Curve constant d = −121665 / 121666 mod p.
   */
  public static final BigInteger curveD = BigInteger.valueOf(-121665)
    .multiply(BigInteger.valueOf(121666)
      .modInverse(prime))
    .mod(prime);

  public static final BigInteger twoD = BigInteger.valueOf(2)
    .multiply(curveD)
    .mod(prime);

  /**
   * 2^((p−1)/4) mod p, a value whose square is −1 mod p, used by recoverX to fix up a wrong square
   * root.
   */
  public static final BigInteger sqrtMinusOne = BigInteger.valueOf(2)
    .modPow(prime.subtract(BigInteger.ONE)
      .divide(BigInteger.valueOf(4)), prime);

  public static final long[] dLimbs = LimbConverter.toLimbs(encodeLittleEndian(curveD));

  public static final long[] twoDLimbs = LimbConverter.toLimbs(encodeLittleEndian(twoD));

  public static final long[] sqrtMinusOneLimbs = LimbConverter.toLimbs(encodeLittleEndian(sqrtMinusOne));

  public static final PrecompEntry[][] windowTable;

  public static final PrecompEntry[] baseTable;

  static {
    ExtendedPoint basePoint = new ExtendedPoint();
    // Base point with y = 4/5 mod p and the even x that recoverX returns.
    ExtendedPoint.setY(basePoint, BigInteger.valueOf(4)
      .multiply(BigInteger.valueOf(5)
        .modInverse(prime))
      .mod(prime));
    ExtendedPoint.setX(basePoint, recoverX(ExtendedPoint.getY(basePoint)));

    ExtendedPoint tableBase = basePoint;
    windowTable = new PrecompEntry[32][8];
    // After each row, tableBase is doubled 8 times, i.e. multiplied by 256, so row i starts at
    // 256^i·B.
    for (int i = 0; i < 32; i++) {
      ExtendedPoint entry = tableBase;
      for (int j = 0; j < 8; j++) {
        windowTable[i][j] = toPrecomp(entry);
        entry = pointAdd(entry, tableBase);
      }
      for (int k = 0; k < 8; k++) {
        tableBase = pointAdd(tableBase, tableBase);
      }
    }

    // Adding 2B each step yields B, 3B, 5B, …, 15B.
    ExtendedPoint g2 = pointAdd(basePoint, basePoint);
    baseTable = new PrecompEntry[8];
    for (int i = 0; i < 8; i++) {
      baseTable[i] = toPrecomp(basePoint);
      basePoint = pointAdd(basePoint, g2);
    }
  }

  /**
   * Solves x² = (y²−1)/(d·y²+1) with the candidate (u/v)^((p+3)/8); if its square misses u/v, it
   * is multiplied by sqrt(−1). The even root (bit 0 clear) is returned. y must lie on the curve,
   * because no root check follows the fix-up.
   */
  public static BigInteger recoverX(BigInteger y) {
    BigInteger u = y.pow(2)
      .subtract(BigInteger.ONE);
    BigInteger v = curveD.multiply(y.pow(2))
      .add(BigInteger.ONE);
    BigInteger x = u.multiply(v.modInverse(prime));

    x = x.modPow(prime.add(BigInteger.valueOf(3))
      .divide(BigInteger.valueOf(8)), prime);
    if (!x.pow(2)
      .subtract(u.multiply(v.modInverse(prime)))
      .mod(prime)
      .equals(BigInteger.ZERO)) {
      x = x.multiply(sqrtMinusOne)
        .mod(prime);
    }

    if (x.testBit(0)) {
      return prime.subtract(x);
    } else {
      return x;
    }
  }

  /**
   * Affine twisted Edwards addition for a = −1: x3 = (x1y2+x2y1)/(1+d·x1x2y1y2) and y3 =
   * (y1y2+x1x2)/(1−d·x1x2y1y2). The same formula also doubles a point, which the table loops rely
   * on.
   */
  public static ExtendedPoint pointAdd(ExtendedPoint a, ExtendedPoint b) {
    ExtendedPoint result = new ExtendedPoint();
    BigInteger firstTerm = curveD.multiply(ExtendedPoint.getX(a)
        .multiply(ExtendedPoint.getX(b))
        .multiply(ExtendedPoint.getY(a))
        .multiply(ExtendedPoint.getY(b)))
      .mod(prime);

    ExtendedPoint.setX(result, ExtendedPoint.getX(a)
      .multiply(ExtendedPoint.getY(b))
      .add(ExtendedPoint.getX(b)
        .multiply(ExtendedPoint.getY(a)))
      .multiply(BigInteger.ONE.add(firstTerm)
        .modInverse(prime))
      .mod(prime));
    ExtendedPoint.setY(result, ExtendedPoint.getY(a)
      .multiply(ExtendedPoint.getY(b))
      .add(ExtendedPoint.getX(a)
        .multiply(ExtendedPoint.getX(b)))
      .multiply(BigInteger.ONE.subtract(firstTerm)
        .modInverse(prime))
      .mod(prime));

    return result;
  }

  /**
   * value must be non-negative and fit in 32 bytes, or the offset goes negative; values reduced
   * mod p always fit. E.g. 1 becomes 01 at index 0 followed by 31 zeros.
   */
  public static byte[] encodeLittleEndian(BigInteger value) {
    byte[] result = new byte[32];
    byte[] magnitude = value.toByteArray();

    // Copy big-endian bytes to the right end, zero-padding from the left.
    int offset = result.length - magnitude.length;
    System.arraycopy(magnitude, 0, result, offset, magnitude.length);

    // Reverse to little-endian.
    for (int i = 0; i < result.length / 2; i++) {
      byte tmp = result[i];
      result[i] = result[result.length - i - 1];
      result[result.length - i - 1] = tmp;
    }

    return result;
  }

  public static PrecompEntry toPrecomp(ExtendedPoint p) {
    // Each coordinate is reduced mod p first, so y − x is stored non-negative.
    return new PrecompEntry(
      LimbConverter.toLimbs(encodeLittleEndian(ExtendedPoint.getY(p)
        .add(ExtendedPoint.getX(p))
        .mod(prime))),
      LimbConverter.toLimbs(encodeLittleEndian(ExtendedPoint.getY(p)
        .subtract(ExtendedPoint.getX(p))
        .mod(prime))),
      LimbConverter.toLimbs(encodeLittleEndian(twoD.multiply(ExtendedPoint.getX(p))
        .multiply(ExtendedPoint.getY(p))
        .mod(prime)))
    );
  }
}
