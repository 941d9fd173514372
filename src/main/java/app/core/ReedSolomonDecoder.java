/*
 * Corrects errors in place in a received codeword over GaloisField2.FIELD. decode first computes
 * the syndromes. extendedEuclid then turns them into an error locator sigma and an evaluator
 * omega. findErrorPositions finds the roots of sigma, computeErrorValues derives the magnitudes
 * from omega, and decode subtracts them from the affected symbols. A return of 0 means nothing
 * needed correcting, and an uncorrectable word raises PreallocatedException.
 */
package app.core;

/**
 * Decodes Reed-Solomon codes with the extended Euclidean algorithm,
 * Chien's search and Forney's formula.
 */
public final class ReedSolomonDecoder {

    public final GaloisField2 gf;

    public ReedSolomonDecoder() {
        gf = GaloisField2.FIELD;
    }

    /**
     * received is changed in place, and the return value is the number of corrected symbols. twoS
     * is the number of syndromes computed, which is also the degree of the x^twoS term passed to
     * extendedEuclid.
     */
    public int decode(int[] received, int twoS,
                      int[] erasurePositions) throws PreallocatedException {
        // Parse out the coded message represented by received into a Polynomial
        Polynomial poly = new Polynomial(gf, received);

        // Now pre-compute the syndromes for this RS code.
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        // The syndrome for alpha^i is stored at index twoS - i, so the highest power comes first.
        // For example, with twoS = 4, S(alpha^4) goes to index 0 and S(alpha^1) to index 3.
        for (int i = twoS; i > 0; i--) {
            int eval = poly.evaluate(gf.exp(i));
            syndromeCoefficients[twoS - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }

        // If no error, get out early
        if (noError) {
            return 0;
        }
        Polynomial syndrome = new Polynomial(gf, syndromeCoefficients);

        Polynomial errorLocator = gf.one();
        if (erasurePositions != null) {
            for (int erasurePos : erasurePositions) {
                int position = received.length - 1 - erasurePos;
                Polynomial term = new Polynomial(gf, new int[]{gf.subtract(0, gf.exp(position)), 1});
                errorLocator = errorLocator.multiply(term);
            }
        }

        // The syndrome polynomial is divided into x^twoS in the Euclidean steps to solve the key
        // equation.
        Polynomial term = gf.buildMonomial(twoS, 1); // x^(2t)
        Polynomial[] sigmaOmega = extendedEuclid(term, syndrome, twoS);
        Polynomial sigma = sigmaOmega[0];
        Polynomial omega = sigmaOmega[1];

        int[] errorPositions = findErrorPositions(sigma);
        int[] errorMagnitudes = computeErrorValues(omega, sigma, errorPositions);
        for (int i = 0; i < errorPositions.length; i++) {
            // gf.log turns a locator into its power, counted back from the end of received. For
            // example, a locator alpha^2 in a 10-symbol codeword points at index 7. A negative
            // index means the power is beyond the codeword, so decoding fails.
            int position = received.length - 1 - gf.log(errorPositions[i]);
            if (position < 0) {
                throw PreallocatedException.create();
            }
            received[position] = gf.subtract(received[position], errorMagnitudes[i]);
        }
        return errorPositions.length;
    }

    private Polynomial[] extendedEuclid(Polynomial a, Polynomial b, int R)
            throws PreallocatedException {
        // Swapping the inputs makes a the polynomial of higher or equal degree, so the first
        // division is well formed.
        if (a.degree() < b.degree()) {
            Polynomial temp = a;
            a = b;
            b = temp;
        }

        Polynomial rLast = a;
        Polynomial r = b;
        Polynomial tLast = gf.zero();
        Polynomial t = gf.one();

        // Run Euclidean algorithm until r's degree is less than R/2
        while (r.degree() >= R / 2) {
            Polynomial rLastLast = rLast;
            Polynomial tLastLast = tLast;
            rLast = r;
            tLast = t;

            // Divide rLastLast by rLast, with quotient in q and remainder in r
            if (rLast.isZero()) {
                // Euclidean algorithm already terminated?
                throw PreallocatedException.create();
            }
            r = rLastLast;
            Polynomial q = gf.zero();
            int denominatorLeadingTerm = rLast.leadingCoefficientAt(rLast.degree());
            int dltInverse = gf.inverse(denominatorLeadingTerm);
            // Long division: each pass cancels the leading term of r by subtracting a scaled shift
            // of rLast and adds that monomial to the quotient q.
            while (r.degree() >= rLast.degree() && !r.isZero()) {
                int degreeDiff = r.degree() - rLast.degree();
                int scale = gf.multiply(r.leadingCoefficientAt(r.degree()), dltInverse);
                q = q.add(gf.buildMonomial(degreeDiff, scale));
                r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }

            // t tracks the Bezout coefficient of b; when the loop ends it is the error locator up
            // to a constant factor.
            t = q.multiply(tLast).subtract(tLastLast).negate();
        }

        // Scaling by the inverse of t(0) makes sigma(0) equal 1. A zero constant term admits no
        // such scaling, so decoding fails.
        int sigmaTildeAtZero = t.leadingCoefficientAt(0);
        if (sigmaTildeAtZero == 0) {
            throw PreallocatedException.create();
        }

        int inverse = gf.inverse(sigmaTildeAtZero);
        Polynomial sigma = t.scale(inverse);
        Polynomial omega = r.scale(inverse);
        return new Polynomial[]{sigma, omega};
    }

    private int[] findErrorPositions(Polynomial errorLocator) throws PreallocatedException {
        // This is a direct application of Chien's search
        int numErrors = errorLocator.degree();
        int[] result = new int[numErrors];
        int e = 0;
        for (int i = 1; i < gf.size() && e < numErrors; i++) {
            if (errorLocator.evaluate(i) == 0) {
                result[e] = gf.inverse(i);
                e++;
            }
        }
        if (e != numErrors) {
            // Error locator degree per Chien search does not match polynomial degree?
            throw PreallocatedException.create();
        }
        return result;
    }

    private int[] computeErrorValues(Polynomial errorEvaluator,
                                     Polynomial errorLocator,
                                     int[] errorPositions) {
        // This is directly applying Forney's Formula
        int s = errorPositions.length;
        int[] result = new int[s];
        int degree = errorLocator.degree();
        // formal derivative of the error locator
        int[] expansion = new int[degree];
        for (int i = 1; i <= degree; i++) {
            expansion[degree - i] = gf.multiply(i, errorLocator.leadingCoefficientAt(i));
        }
        Polynomial formalDerivative = new Polynomial(gf, expansion);
        // Forney's formula: each magnitude is -omega(X^-1) divided by the formal derivative
        // evaluated at X^-1.
        for (int i = 0; i < s; i++) {
            int xiInverse = gf.inverse(errorPositions[i]);
            int numerator = gf.subtract(0, errorEvaluator.evaluate(xiInverse));
            int denominator = gf.inverse(formalDerivative.evaluate(xiInverse));
            result[i] = gf.multiply(numerator, denominator);
        }
        return result;
    }

}
