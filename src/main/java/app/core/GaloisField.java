package app.core;

/** A Galois field GF(size) for Reed-Solomon coding, from its primitive polynomial. */
public final class GaloisField {
    /** QR Code: x^8 + x^4 + x^3 + x^2 + 1. */
    public static final GaloisField GF_256_DATA = new GaloisField(0x011D, 256, 0);
    /** Data Matrix: x^8 + x^5 + x^3 + x^2 + 1. */
    public static final GaloisField GF_256_CODE = new GaloisField(0x012D, 256, 1);
    /** MaxiCode: x^6 + x + 1. */
    public static final GaloisField SMALL_FIELD = new GaloisField(0x43, 64, 1);

    public final int[] expTable;
    public final int[] logTable;
    public final GfPolynomial zero;
    public final GfPolynomial one;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GfPolynomial(this, new int[] {0});
        one = new GfPolynomial(this, new int[] {1});
    }

    public GfPolynomial getZero() {
        return zero;
    }

    public GfPolynomial getOne() {
        return one;
    }

    /** The monomial coefficient * x^degree. */
    public GfPolynomial monomial(int degree, int coefficient) {
        if (degree < 0) throw new IllegalArgumentException();
        if (coefficient == 0) return zero;
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GfPolynomial(this, coefficients);
    }

    /** Addition and subtraction are the same in GF(size). */
    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /** 2 to the power of a. */
    public int exp(int a) {
        return expTable[a];
    }

    public int log(int a) {
        if (a == 0) throw new IllegalArgumentException();
        return logTable[a];
    }

    public int inverse(int a) {
        if (a == 0) throw new ArithmeticException();
        return expTable[size - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) return 0;
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int getSize() {
        return size;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
