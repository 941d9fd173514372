package app.core;

/** A polynomial whose coefficients are elements of a {@link GaloisField}; coefficients[0] is the highest. */
public final class GfPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GfPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) throw new IllegalArgumentException();
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) firstNonZero++;
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[] {0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int a) {
        if (a == 0) return getCoefficient(0);
        if (a == 1) {
            int result = 0;
            for (int coefficient : coefficients) result = GaloisField.addOrSubtract(result, coefficient);
            return result;
        }
        int result = coefficients[0];
        int size = coefficients.length;
        for (int i = 1; i < size; i++) {
            result = GaloisField.addOrSubtract(field.multiply(a, result), coefficients[i]);
        }
        return result;
    }

    public GfPolynomial addOrSubtract(GfPolynomial other) {
        if (!field.equals(other.field)) throw new IllegalArgumentException("GaloisFields are not the same");
        if (isZero()) return other;
        if (other.isZero()) return this;
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = GaloisField.addOrSubtract(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }
        return new GfPolynomial(field, sumDiff);
    }

    public GfPolynomial add(GfPolynomial other) {
        return addOrSubtract(other);
    }

    public GfPolynomial multiply(GfPolynomial other) {
        if (!field.equals(other.field)) throw new IllegalArgumentException("GaloisFields are not the same");
        if (isZero() || other.isZero()) return field.getZero();
        int[] aCoefficients = this.coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = GaloisField.addOrSubtract(product[i + j], field.multiply(aCoeff, bCoefficients[j]));
            }
        }
        return new GfPolynomial(field, product);
    }

    public GfPolynomial scale(int scalar) {
        if (scalar == 0) return field.getZero();
        if (scalar == 1) return this;
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) product[i] = field.multiply(coefficients[i], scalar);
        return new GfPolynomial(field, product);
    }

    public GfPolynomial multiply(int scalar) {
        return scale(scalar);
    }

    /** This times coefficient * x^degree. */
    public GfPolynomial shiftScale(int degree, int coefficient) {
        if (degree < 0) throw new IllegalArgumentException();
        if (coefficient == 0) return field.getZero();
        int size = coefficients.length;
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) product[i] = field.multiply(coefficients[i], coefficient);
        return new GfPolynomial(field, product);
    }

    public GfPolynomial[] divideAndRemainder(GfPolynomial other) {
        if (!field.equals(other.field)) throw new IllegalArgumentException("GaloisFields are not the same");
        if (other.isZero()) throw new IllegalArgumentException("Divide by 0");
        GfPolynomial quotient = field.getZero();
        GfPolynomial remainder = this;
        int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
        int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degreeDifference = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
            GfPolynomial term = other.shiftScale(degreeDifference, scale);
            GfPolynomial iterationQuotient = field.monomial(degreeDifference, scale);
            quotient = quotient.addOrSubtract(iterationQuotient);
            remainder = remainder.addOrSubtract(term);
        }
        return new GfPolynomial[] {quotient, remainder};
    }
}
