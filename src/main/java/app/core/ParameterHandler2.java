/*
 * Writes one method argument as a named path parameter into a RequestBuilder6. The constructor
 * stores the reflective method and argument index, which serve only to build the error for a null
 * argument. It also passes methodName, with a message built from a literal, through
 * TypeUtils.requireNonNull. write converts a non-null value to a String with the converter and
 * hands it to addPathParam with the encoded flag. A null value is never written and always ends in
 * the exception returned by TypeUtils.buildParameterError.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public final class ParameterHandler2<T> extends ParameterHandler<T> {

    public final Method method;

    public final int paramIndex;

    public final String methodName;

    public final ValueConverter<T, String> converter;

    public final boolean encoded;

    public ParameterHandler2(Method method, int paramIndex, String methodName, ValueConverter<T, String> converter, boolean encoded) {
        this.method = method;
        this.paramIndex = paramIndex;
        // The requireNonNull message is built by shifting each code point of a literal by three
        // times the seed plus its position.
        short seed = (short) (CipherSeed.getSeed() ^ 0x249f);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.toChar(seed + seed + seed + count + codec.getOffset(codePoint));
            count++;
        }
        this.methodName = TypeUtils.requireNonNull(methodName, new String(codePoints, 0, count));
        this.converter = converter;
        this.encoded = encoded;
    }
    @Override
    public void write(RequestBuilder6 builder, @Nullable T value) throws IOException {
        // Only non-null values reach the builder; the converter is never called with null.
        if (value != null) {
            builder.addPathParam(this.methodName, this.converter.convert(value), this.encoded);
            return;
        }
        // The error text is a prefix, then the parameter name, then a suffix; each of the two
        // literals is rebuilt with its own seed and shift.
        StringBuilder message = new StringBuilder();
        short prefixSeed = (short) (CipherSeed.getSeed() ^ 0x1d51);
        short prefixShift = (short) (CipherSeed.getSeed() ^ 0x1dc6);
        int[] prefixChars = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixChars[prefixLength] = codec.toChar(prefixSeed + prefixLength + codec.getOffset(codePoint) - prefixShift);
            prefixLength++;
        }
        message.append(new String(prefixChars, 0, prefixLength)).append(this.methodName);
        short suffixSeed = (short) (CharShift.getSeed() ^ 0x152e);
        int[] suffixChars = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixChars[suffixLength] = codec.toChar(codec.getOffset(codePoint) - (suffixSeed + suffixSeed + suffixLength));
            suffixLength++;
        }
        throw TypeUtils.buildParameterError(this.method, this.paramIndex, message.append(new String(suffixChars, 0, suffixLength)).toString());
    }

}
