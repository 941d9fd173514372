/*
 * Corrects a Reed–Solomon codeword in place over a GaloisField. decode computes syndromes and
 * stops there if they are all zero. Otherwise the extended Euclidean step yields the error locator
 * and evaluator polynomials, a root search turns the locator into error locations, and Forney's
 * formula gives each magnitude. Each correction is then applied to the received array. The only
 * shared state is the field, which supplies all arithmetic, the exp and log tables and the
 * generator base. Uncorrectable input raises CryptoException.
 */
package app.core;

public final class ReedSolomonDecoder2 {

    /**
     * Every polynomial built here uses this field, so received values must be field elements.
     */
    public final GaloisField field;


    public ReedSolomonDecoder2(GaloisField field) {
        this.field = field;
    }


    /**
     * received holds coefficients highest degree first, which is why the position below counts
     * from the end; twoS is the number of check symbols.
     */
    public void decode(int[] received, int twoS) throws CryptoException {
        GfPolynomial receivedPoly = new GfPolynomial(this.field, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        int i = 0;
        while (i < twoS) {
            // Syndrome i is the received polynomial evaluated at the field's power base+i. It is
            // stored reversed, so with twoS = 4, S0 lands at index 3 as the x^0 coefficient and S3
            // at index 0.
            int eval = receivedPoly.evaluateAt(this.field.exp(this.field.getGeneratorBase() + i));
            syndromeCoefficients[(twoS - 1) - i] = eval;
            if (eval != 0) {
                noError = false;
            }
            i++;
        }
        // All-zero syndromes mean the codeword is already consistent, and received is left
        // untouched.
        if (!noError) {
            GfPolynomial syndrome = new GfPolynomial(this.field, syndromeCoefficients);
            // Starts the Euclidean step from x^twoS and the syndrome polynomial.
            GfPolynomial[] sigmaOmega = runEuclideanAlgorithm(this.field.monomial(twoS, 1), syndrome, twoS);
            GfPolynomial sigma = sigmaOmega[0];
            GfPolynomial omega = sigmaOmega[1];
            int[] errorLocations = findErrorLocations(sigma);
            int[] errorMagnitudes = findErrorMagnitudes(omega, errorLocations);
            for (int i2 = 0; i2 < errorLocations.length; i2++) {
                // log of a location gives its power k, mapped to an array index from the end:
                // length 10 with k = 2 gives index 7. A negative index means the location falls
                // outside the codeword.
                int position = received.length - 1 - this.field.log(errorLocations[i2]);
                if (position >= 0) {
                    // Applies the magnitude with field addition, overwriting the wrong symbol in
                    // place.
                    received[position] = GaloisField.addOrSubtract(received[position], errorMagnitudes[i2]);
                } else {
                    throw new CryptoException(TextTools.decodeTextWithKeys("", (short) (RandomState.getSeed() ^ 0x2e8), (short) (RandomState.getSeed() ^ 0x158b)));
                }
            }
        }
    }

    // Extended Euclidean algorithm; returns the error locator and error evaluator polynomials.
    private GfPolynomial[] runEuclideanAlgorithm(GfPolynomial a, GfPolynomial b, int R) throws CryptoException {
        // Puts the higher-degree polynomial in a so that the first swap below makes it the
        // dividend.
        if (a.getDegree() < b.getDegree()) {
            GfPolynomial temp = b;
            b = a;
            a = temp;
        }
        GfPolynomial tLast = this.field.getZero();
        GfPolynomial t = this.field.getOne();
        while (true) {
            // Rotates roles: the old divisor becomes the dividend b, and the previous remainder
            // becomes the new divisor a, while the t sequence shifts by one.
            GfPolynomial previous = b;
            b = a;
            a = previous;
            GfPolynomial tLastLast = tLast;
            tLast = t;
            // Stops once the remainder's degree drops below R/2; at that point tLast is the
            // unnormalized locator and a is the evaluator.
            if (a.getDegree() < R / 2) {
                break;
            }
            // A zero remainder before reaching that bound leaves nothing to divide by, so decoding
            // fails.
            if (a.isZero()) {
                throw new CryptoException(TextTools.decodeTextWithOffsets("",
                        (short) (RandomState.getSeed() ^ 0x3d17),
                        (short) (RandomState.getSeed() ^ 0x14c0)));
            }
            GfPolynomial quotient = this.field.getZero();
            int leadingTerm = a.getCoefficient(a.getDegree());
            int inverse = this.field.inverse(leadingTerm);
            // Long division of b by a: each pass cancels b's leading term and adds the matching
            // monomial to the quotient.
            while (b.getDegree() >= a.getDegree() && !b.isZero()) {
                int degree = b.getDegree() - a.getDegree();
                int scale = this.field.multiply(b.getCoefficient(b.getDegree()), inverse);
                quotient = quotient.add(this.field.monomial(degree, scale));
                b = b.add(a.shiftScale(degree, scale));
            }
            // Builds the next Bézout coefficient from the quotient and the two previous ones.
            t = quotient.multiply(tLast).add(tLastLast);
            // The division must leave a remainder of lower degree than a; anything else breaks the
            // algorithm's invariant.
            if (b.getDegree() >= a.getDegree()) {
                throw new IllegalStateException(CipherReflectionUtil.decodeStringWithKey("",
                        (short) (KeyProviderI.getKey() ^ 0xfffff6f8),
                        (short) (KeyProviderI.getKey() ^ 0xffffdb82)));
            }
        }
        // The locator is normalized so that its constant term is 1; a zero constant cannot be
        // inverted, so that case fails.
        int sigmaTildeAtZero = tLast.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new CryptoException(ReflectionUtil.decodeString("",
                    (short) (SecureRandomSource.getSeedInt() ^ 0x738d)));
        }
        int inverse2 = this.field.inverse(sigmaTildeAtZero);
        // Both results are scaled by the same inverse, so the locator/evaluator pair stays
        // consistent for Forney's formula.
        return new GfPolynomial[]{tLast.scale(inverse2), a.scale(inverse2)};
    }

    private int[] findErrorLocations(GfPolynomial errorLocator) throws CryptoException {
        // This is a direct application of Chien's search
        int numErrors = errorLocator.getDegree();
        // With the constant term normalized to 1, a degree-one locator has a single location equal
        // to its linear coefficient, so no search is needed.
        if (numErrors == 1) {
            return new int[]{errorLocator.getCoefficient(1)};
        }
        int[] result = new int[numErrors];
        int e = 0;
        int candidate = 1;
        // Tries each nonzero element from 1 up to size-1 and stops early once numErrors roots are
        // found; each root's inverse is an error location.
        while (candidate < this.field.getSize() && e < numErrors) {
            if (errorLocator.evaluateAt(candidate) == 0) {
                result[e] = this.field.inverse(candidate);
                e++;
            }
            candidate++;
        }
        // Fewer roots than the locator's degree means the errors cannot be placed, so decoding
        // fails.
        if (e != numErrors) {
            throw new CryptoException(AppUtils.decodeString("", (short) (KeyProviderY.nextInt2() ^ 0x5cfb)));

        }
        return result;
    }

    private int[] findErrorMagnitudes(GfPolynomial errorEvaluator, int[] errorLocations) {
        // This is directly applying Forney's Formula
        int s = errorLocations.length;
        int[] result = new int[s];
        for (int i = 0; i < s; i++) {
            int xiInverse = this.field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < s; j++) {
                if (i != j) {
                    int term = this.field.multiply(errorLocations[j], xiInverse);
                    // Toggling the lowest bit equals term XOR 1, so 6 becomes 7 and 5 becomes 4;
                    // this forms each factor 1 + Xj·Xi⁻¹ of the product.
                    denominator = this.field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & -2
                    );
                }
            }
            // Magnitude = omega(Xi⁻¹) divided by the product of those factors.
            result[i] = this.field.multiply(errorEvaluator.evaluateAt(xiInverse), this.field.inverse(denominator));
            // A nonzero generator base adds one more Xi⁻¹ factor to each magnitude.
            if (this.field.getGeneratorBase() != 0) {
                result[i] = this.field.multiply(result[i], xiInverse);
            }
        }
        return result;
    }
}
