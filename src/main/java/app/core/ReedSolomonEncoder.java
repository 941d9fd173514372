package app.core;

import java.util.ArrayList;
import java.util.List;

/** <p>Implements Reed-Solomon enCoding, as the name implies.</p> */
public final class ReedSolomonEncoder {

    public final GaloisField field;
    public final List<GfPolynomial> cachedGenerators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.cachedGenerators = new ArrayList<>();
        cachedGenerators.add(new GfPolynomial(field, new int[] { 1 }));
    }

    private GfPolynomial buildGenerator(int degree) {
        if (degree >= cachedGenerators.size()) {
            GfPolynomial lastGenerator = cachedGenerators.get(cachedGenerators.size() - 1);
            for (int d = cachedGenerators.size(); d <= degree; d++) {
                GfPolynomial nextGenerator = lastGenerator.multiply(
                        new GfPolynomial(field, new int[] { 1, field.exp(d - 1 + field.getGeneratorBase()) }));
                cachedGenerators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return cachedGenerators.get(degree);
    }

    /**
     * Encodes the given data with the number of ECC bytes specified. Note that this works inplace
     * so the data byte array will be filled with the additional ECC bytes specified by eccByteCount.
     *
     * @param data The data to return with the ECC bytes included
     * @param eccByteCount The number of ECC bytes to append.
     */
    public void encode(int[] data, int eccByteCount) {
        if (eccByteCount == 0) {
            throw new IllegalArgumentException(CryptoUtil2.decodeXorString("", (short) (SecureRandomSource.getSeedInt() ^ 0x5bb5)));
        }
        int dataByteCount = data.length - eccByteCount;
        if (dataByteCount <= 0) {
            short seed = (short) (NoiseSource.nextInt() ^ 0x1e0d);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[index] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + index));
                index++;
            }
            throw new IllegalArgumentException(new String(codes, 0, index));
        }
        GfPolynomial generator = buildGenerator(eccByteCount);
        int[] infoCoefficients = new int[dataByteCount];
        System.arraycopy(data, 0, infoCoefficients, 0, dataByteCount);
        GfPolynomial info = new GfPolynomial(field, infoCoefficients);
        info = info.shiftScale(eccByteCount, 1);
        GfPolynomial remainder = info.divideAndRemainder(generator)[1];
        int[] coefficients = remainder.getCoefficients();
        int numZeroCoefficients = eccByteCount - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            data[dataByteCount + i] = 0;
        }
        System.arraycopy(coefficients, 0, data, dataByteCount + numZeroCoefficients, coefficients.length);
    }
}
