/*
 * Polynomial over a GaloisField2, stored with the highest-degree coefficient first and without
 * leading zeros, so the array length sets the degree. Each arithmetic method that takes a second
 * polynomial first checks that both share an equal field. Work on single coefficients goes to the
 * field's addOrSubtract, subtract and multiply. Results are new polynomials, except that add,
 * subtract and scale may return an operand itself. The zero polynomial is the single coefficient
 * 0.
 */
package app.core;

public final class Polynomial {
    public final int[] coefficients;
    public final GaloisField2 field;

    /**
     * An empty array throws. An array whose first entry is nonzero, or that has length 1, is kept
     * as the very array passed in, so later changes by the caller show through. Otherwise leading
     * zeros are cut away: {0, 0, 3, 1} becomes {3, 1} of degree 1, and {0, 0} becomes {0}.
     */
    public Polynomial(GaloisField2 field2, int[] coefficients2) {
        if (coefficients2.length != 0) {
            this.field = field2;
            int length = coefficients2.length;
            if (length <= 1 || coefficients2[0] != 0) {
                this.coefficients = coefficients2;
                return;
            }
            // Strip leading zero coefficients
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients2[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] trimmed = new int[(length - firstNonZero)];
            this.coefficients = trimmed;
            System.arraycopy(coefficients2, firstNonZero, trimmed, 0, trimmed.length);
            return;
        }
        throw new IllegalArgumentException();
    }

    public int[] getCoefficients() {
        return this.coefficients;
    }

    public int degree() {
        return this.coefficients.length - 1;
    }

    public boolean isZero() {
        // Only the first coefficient is checked. This is enough because of the no-leading-zeros
        // rule, which leaves {0} as the only array starting with 0.
        return this.coefficients[0] == 0;
    }

    /**
     * Returns the coefficient of x^degree by indexing from the end of the array. For {3, 1},
     * degree 0 gives 1 and degree 1 gives 3.
     */
    public int leadingCoefficientAt(int degree) {
        int[] coefficientArray = this.coefficients;
        return coefficientArray[(coefficientArray.length - 1) - degree];
    }

    /**
     * Two inputs take shortcuts: x = 0 returns the constant term, and x = 1 folds every
     * coefficient together with addOrSubtract. Any other x uses Horner's rule.
     */
    public int evaluate(int x) {
        if (x == 0) {
            return leadingCoefficientAt(0);
        }
        // The index starts at 1 because result is seeded with coefficients[0]. For {3, 1}, the
        // loop runs once and gives multiply(x, 3) combined with 1.
        int index = 1;
        if (x == 1) {
            int result = 0;
            for (int coefficient : this.coefficients) {
                result = this.field.addOrSubtract(result, coefficient);
            }
            return result;
        }
        int[] coefficientArray = this.coefficients;
        int result = coefficientArray[0];
        int length = coefficientArray.length;
        while (index < length) {
            GaloisField2 galoisField = this.field;
            result = galoisField.addOrSubtract(galoisField.multiply(x, result), this.coefficients[index]);
            index++;
        }
        return result;
    }

    public Polynomial add(Polynomial polynomial) {
        if (this.field.equals(polynomial.field)) {
            if (isZero()) {
                return polynomial;
            }
            if (polynomial.isZero()) {
                return this;
            }
            // The shorter array is aligned at its low-degree end. The leading offset entries of
            // the longer array are copied unchanged and the rest are combined pairwise. For {1, 2,
            // 3} and {4, 5}, offset is 1 and the sum is {1, 2⊕4, 3⊕5}, where ⊕ is the field's
            // addOrSubtract. The constructor then trims any leading zeros that cancellation left.
            int[] smaller = this.coefficients;
            int[] larger = polynomial.coefficients;
            if (smaller.length > larger.length) {
                int[] temp = smaller;
                smaller = larger;
                larger = temp;
            }
            int[] sum = new int[larger.length];
            int offset = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, offset);
            for (int i = offset; i < larger.length; i++) {
                sum[i] = this.field.addOrSubtract(smaller[i - offset], larger[i]);
            }
            return new Polynomial(this.field, sum);
        }
        throw new IllegalArgumentException(AppUtils.decodeStringOffset("", (short) (SeedProvider.key() ^ 0x66e7)));
    }

    public Polynomial subtract(Polynomial polynomial) {
        if (this.field.equals(polynomial.field)) {
            // Subtraction adds the negation. A zero operand returns this without building
            // anything.
            return polynomial.isZero() ? this : add(polynomial.negate());
        }
        short key = (short) (KeyProviderB.key() ^ 0xffffb0cf);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (key + key + i));
            i++;
        }
        String message = new String(codePoints, 0, i);
        throw new IllegalArgumentException(message);
    }

    public Polynomial multiply(Polynomial polynomial) {
        if (this.field.equals(polynomial.field)) {
            if (isZero() || polynomial.isZero()) {
                return this.field.getZero();
            }
            int[] left = this.coefficients;
            int leftLength = left.length;
            int[] right = polynomial.coefficients;
            int rightLength = right.length;
            // Product length is leftLength + rightLength - 1, so degree 1 times degree 2 gives 4
            // slots, which is degree 3. Slot i + j accumulates every pairwise product, starting
            // from the array's zero fill.
            int[] product = new int[((leftLength + rightLength) - 1)];
            for (int i = 0; i < leftLength; i++) {
                int leftCoefficient = left[i];
                for (int j = 0; j < rightLength; j++) {
                    int position = i + j;
                    GaloisField2 galoisField = this.field;
                    product[position] = galoisField.addOrSubtract(product[position], galoisField.multiply(leftCoefficient, right[j]));
                }
            }
            return new Polynomial(this.field, product);
        }
        throw new IllegalArgumentException(CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.key() ^ 0xffff8e20), (short) (KeyProviderI.key() ^ 0xffffe986)));
    }

    public Polynomial negate() {
        int length = this.coefficients.length;
        int[] negated = new int[length];
        for (int i = 0; i < length; i++) {
            // Each coefficient is negated through field.subtract(0, c), not through Java's unary
            // minus.
            negated[i] = this.field.subtract(0, this.coefficients[i]);
        }
        return new Polynomial(this.field, negated);
    }

    public Polynomial scale(int factor) {
        // Factor 0 returns the field's zero polynomial, and factor 1 returns this unchanged.
        if (factor == 0) {
            return this.field.getZero();
        }
        if (factor == 1) {
            return this;
        }
        int length = this.coefficients.length;
        int[] scaled = new int[length];
        for (int i = 0; i < length; i++) {
            scaled[i] = this.field.multiply(this.coefficients[i], factor);
        }
        return new Polynomial(this.field, scaled);
    }

    /**
     * Multiplies by coefficient times x^degree. The array grows by degree slots and the trailing
     * slots stay 0, which raises every term. For example, {3, 1} with degree 2 and coefficient 1
     * becomes {3, 1, 0, 0}. A negative degree throws.
     */
    public Polynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.getZero();
        } else {
            int length = this.coefficients.length;
            int[] product = new int[(degree + length)];
            for (int i = 0; i < length; i++) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }
            return new Polynomial(this.field, product);
        }
    }

    @Override
    public String toString() {
        // Terms are written from the highest degree down and zero coefficients are skipped. A
        // negative coefficient gets a prefix text and is printed as its absolute value. Later
        // positive terms get a joining text. A coefficient of 1 is printed only for the constant
        // term. Degree 1 ends with 'x', and higher degrees add a text and then the degree number.
        StringBuilder sb = new StringBuilder(degree() * 8);
        for (int degree = degree(); degree >= 0; degree--) {
            int coefficient = leadingCoefficientAt(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    short key = (short) (FallbackKeyProvider.key() ^ 0x150a);
                    short step = (short) (FallbackKeyProvider.key() ^ 0x3cb9);
                    int[] codePoints = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (i * step ^ key));
                        i++;
                    }
                    sb.append(new String(codePoints, 0, i));
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    short key = (short) (FallbackKeyProvider.key() ^ 0x34d1);
                    int[] codePoints = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (key ^ i));
                        i++;
                    }
                    sb.append(new String(codePoints, 0, i));
                }
                if (degree == 0 || coefficient != 1) {
                    sb.append(coefficient);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        short key = (short) (KeySource.key() ^ 0xffff827c);
                        short step = (short) (KeySource.key() ^ 0xffffa403);
                        int[] codePoints = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int i = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = DecodeTable.keys;
                            codePoints[i] = codec.fromValue(value - (table[i % table.length] ^ i * step + key));
                            i++;
                        }
                        sb.append(new String(codePoints, 0, i));
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
