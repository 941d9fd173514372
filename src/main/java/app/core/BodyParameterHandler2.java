/*
 * Applies one method parameter's value as a request body. A non-null value goes through the
 * converter into a ByteSource3, which is set on the RequestBuilder6. A null value, or an
 * IOException from conversion, becomes an error raised through TypeUtils that names the method and
 * the parameter index. The handler keeps no state between calls beyond its three final fields.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public final class BodyParameterHandler2<T> extends ParameterHandler<T> {
    /**
     * method and parameterIndex are read only when an error is raised, to say which parameter
     * failed.
     */
    public final Method method;
    public final int parameterIndex;
    public final ValueConverter<T, ByteSource3> converter;

    public BodyParameterHandler2(
            Method method, int parameterIndex, ValueConverter<T, ByteSource3> converter) {
        this.method = method;
        this.parameterIndex = parameterIndex;
        this.converter = converter;
    }

    @Override
    public void apply(RequestBuilder6 w, @Nullable T value) {
        // A null body is rejected before conversion, so the converter never receives null; the
        // message text is assembled code point by code point through CharCodec, lowering each
        // index by key1 plus the position and by key2.
        if (value == null) {
            short key1 = (short) (RandomState.getSeed() ^ 0xec4);
            short key2 = (short) (RandomState.getSeed() ^ 0xf10);
            int[] chars18 = new int["".length()];
            CodePointIterator cpi18 = new CodePointIterator("");
            int countChar18 = 0;
            while (cpi18.hasNext()) {
                int cp18 = cpi18.nextCodePoint();
                CharCodec codec18 = CharCodec.forCodePoint(cp18);
                chars18[countChar18] = codec18.fromIndex(codec18.toIndex(cp18) - (key1 + countChar18) - key2);
                countChar18++;
            }
            throw TypeUtils.parameterError(
                    method, parameterIndex, new String(chars18, 0, countChar18), new Object[0]);
        }

        ByteSource3 body;
        try {
            // If convert throws IOException, setBody is never reached, and the raised error
            // carries the original exception as its cause.
            body = converter.convert(value);
        } catch (IOException e) {
            short key1 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x183f);
            short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5f3);
            int[] chars19 = new int["".length()];
            CodePointIterator cpi19 = new CodePointIterator("");
            int countChar19 = 0;
            while (cpi19.hasNext()) {
                int cp19 = cpi19.nextCodePoint();
                CharCodec codec19 = CharCodec.forCodePoint(cp19);
                chars19[countChar19] = codec19.fromIndex((countChar19 * key2 ^ key1) + codec19.toIndex(cp19));
                countChar19++;
            }
            // The final message is the first built piece, then the string form of value, then the
            // second piece that is appended at the throw below.
            StringBuilder b = new StringBuilder().append(new String(chars19, 0, countChar19)).append(value);
            short key3 = (short) (KeyProviderI.getKey() ^ 0xffffcef2);
            int[] chars20 = new int["".length()];
            CodePointIterator cpi20 = new CodePointIterator("");
            int countChar20 = 0;
            while (cpi20.hasNext()) {
                int cp20 = cpi20.nextCodePoint();
                CharCodec codec20 = CharCodec.forCodePoint(cp20);
                chars20[countChar20] = codec20.fromIndex(key3 + key3 + countChar20 + codec20.toIndex(cp20));
                countChar20++;
            }
            throw
                    TypeUtils.parameterErrorWithCause(
                            method,
                            e,
                            parameterIndex,
                            b.append(new String(chars20, 0, countChar20)).toString());
        }
        w.setBody(body);
    }
}
