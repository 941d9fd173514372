package app.core;

/**
 * The field of the integers modulo a prime (929 for PDF417), in which the PDF417 error correction codewords are
 * computed, with tables of the powers of a generator and their logarithms.
 */
public final class GaloisField2 {

    /** PDF417: integers modulo 929, generator 3. */
    public static final GaloisField2 FIELD = new GaloisField2(929, 3);

    public final int[] expTable;
    public final int[] logTable;
    public final Polynomial zero;
    public final Polynomial one;
    public final int modulus;

    public GaloisField2(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new Polynomial(this, new int[] {0});
        one = new Polynomial(this, new int[] {1});
    }

    public Polynomial zero() {
        return zero;
    }

    public Polynomial getZero() {
        return zero;
    }

    public Polynomial one() {
        return one;
    }

    /** The monomial coefficient * x^degree. */
    public Polynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new Polynomial(this, coefficients);
    }

    /** The sum a + b in the field. */
    public int addOrSubtract(int a, int b) {
        return (a + b) % modulus;
    }

    /** The difference a - b in the field. */
    public int subtract(int a, int b) {
        return (modulus + a - b) % modulus;
    }

    public int exp(int a) {
        return expTable[a];
    }

    public int log(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return logTable[a];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[modulus - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }

    public int size() {
        return modulus;
    }
}
