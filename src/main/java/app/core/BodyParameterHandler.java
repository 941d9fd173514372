/*
 * Turns one method-call argument into a request body part. apply converts a non-null value through
 * the held converter and adds the result, with the stored headers, as a multipart part on the
 * given RequestBuilder6. A null argument is skipped and adds no part. If conversion throws
 * IOException, apply rethrows through TypeUtils.buildParameterError with the method and parameter
 * index, so the caller can see which argument failed.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public final class BodyParameterHandler<T> extends ParameterHandler<T> {
    public final Headers requestBuilder;
    public final Method method;
    public final int parameterIndex;
    public final ValueConverter<T, ByteSource3> converter;

    public BodyParameterHandler(
            Method method,
            int parameterIndex,
            Headers requestBuilder,
            ValueConverter<T, ByteSource3> converter) {
        this.method = method;
        this.parameterIndex = parameterIndex;
        this.requestBuilder = requestBuilder;
        this.converter = converter;
    }

    @Override
    public void apply(RequestBuilder6 builder, @Nullable T value) {
        // Null means this parameter contributes nothing; the converter is never called with null.
        if (value == null) {
            return;
        }

        ByteSource3 body;
        try {
            body = converter.convert(value);
        } catch (IOException e) {
            // On failure the message is built from decoded prefix text, then the value's string
            // form, then decoded suffix text.
            short prefixKey = (short) (XorSeed.value() ^ 0xffff9646);
            short prefixStep = (short) (XorSeed.value() ^ 0xffff9732);
            int[] prefixCodes = new int["".length()];
            CodePointCursor prefixCursor = new CodePointCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int codePoint = prefixCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                int codeValue = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                prefixCodes[prefixLength] = codec.toChar((table[prefixLength % table.length] ^ prefixKey + prefixKey + prefixLength * prefixStep) + codeValue);
                prefixLength++;
            }
            StringBuilder message = new StringBuilder().append(new String(prefixCodes, 0, prefixLength)).append(value);
            short suffixKey = (short) (TextSeed.value() ^ 0xd83);
            short suffixStep = (short) (TextSeed.value() ^ 0xf63);
            int[] suffixCodes = new int["".length()];
            CodePointCursor suffixCursor = new CodePointCursor("");
            int suffixLength = 0;
            while (suffixCursor.hasNext()) {
                int codePoint = suffixCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                suffixCodes[suffixLength] = codec.toChar((suffixLength * suffixStep ^ suffixKey) + codec.toValue(codePoint));
                suffixLength++;
            }
            // The result of buildParameterError is thrown here and also receives the original
            // IOException, so apply never reaches addMultipartPart after a failed conversion.
            throw TypeUtils.buildParameterError(method, parameterIndex,
                    message.append(new String(suffixCodes, 0, suffixLength)).toString(), e);
        }

        // Only reached when conversion succeeded, so body is always set here.
        builder.addMultipartPart(requestBuilder, body);
    }
}
