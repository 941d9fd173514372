/*
 * Applies a Map-typed request parameter by adding one multipart part per entry to a
 * RequestBuilder6. The map, each key and each value must be non-null. Any violation throws the
 * error from TypeUtils.buildParameterError, tagged with this handler's method and parameter index.
 * For each valid entry it builds a four-string header array that includes the key, and adds it
 * with the value converted by valueConverter.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.annotation.Nullable;

public final class MapHeaderHandler<T> extends ParameterHandler<Map<String, T>> {
    /**
     * method and index identify the parameter in every error this handler raises.
     */
    public final Method method;
    public final int index;
    /**
     * Turns each map value into the body of its part.
     */
    public final ValueConverter<T, ByteSource3> valueConverter;
    /**
     * Stored as the fourth header string of every part.
     */
    public final String headerName;

    public MapHeaderHandler(Method method, int i, ValueConverter<T, ByteSource3> converter, String str) {
        this.method = method;
        this.index = i;
        this.valueConverter = converter;
        this.headerName = str;
    }

    @Override
    public void apply(RequestBuilder6 requestBuilder, @Nullable Map<String, T> value) throws IOException {
        // A null map is rejected before any part is added.
        if (value == null) {
            Method method = this.method;
            int i = this.index;
            short key = (short) (KeySource.key() ^ 0xffffb7b0);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i1 = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                iArr[i1] = codec.fromValue(key + i1 + codec.toValue(codePoint));
                i1++;
            }
            throw TypeUtils.buildParameterError(method, i, new String(iArr, 0, i1), new Object[0]);
        }
        // Entries are checked one at a time in the map's iteration order. Parts for entries before
        // a null key or value have already been added when the exception is thrown.
        for (Map.Entry<String, T> entry : value.entrySet()) {
            String key = entry.getKey();
            if (key == null) {
                Method method2 = this.method;
                int i2 = this.index;
                throw TypeUtils.buildParameterError(method2, i2, Utils2.decodeOffset("", (short) (SeedState.getSeed() ^ 0xffff8a36)), new Object[0]);
            }
            T value2 = entry.getValue();
            // The message for a null value includes the offending key.
            if (value2 == null) {
                Method method3 = this.method;
                int i3 = this.index;
                StringBuilder sb = new StringBuilder();
                short seed = (short) (SeedState.getSeed() ^ 0xffffbb86);
                short seed2 = (short) (SeedState.getSeed() ^ 0xffffa756);
                int[] iArr = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i4 = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    iArr[i4] = codec.fromValue(codec.toValue(codePoint) - (seed + i4) + seed2);
                    i4++;
                }
                throw TypeUtils.buildParameterError(method3, i3, sb.append(new String(iArr, 0, i4)).append(key).append(Utils2.decodeSum("", (short) (RandomState.getSeed() ^ 0x23da), (short) (RandomState.getSeed() ^ 0x1b4c))).toString());
            }
            // Only the second string varies between entries: it joins a built prefix, the entry
            // key and a built suffix. The other three are the same for every part.
            String[] headerValues = new String[4];
            short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 0x37f7);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i5 = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                iArr[i5] = codec.fromValue(seedInt + seedInt + i5 + codec.toValue(codePoint));
                i5++;
            }
            headerValues[0] = new String(iArr, 0, i5);
            StringBuilder builder = new StringBuilder();
            short providerKey = (short) (KeyProviderI.getKey() ^ 0xfffff381);
            short providerKey2 = (short) (KeyProviderI.getKey() ^ 0xffffd5d0);
            int[] iArr2 = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int i6 = 0;
            while (codePointIterator2.hasNext()) {
                int codePoint = codePointIterator2.next();
                CharCodec codec = CharCodec.of(codePoint);
                iArr2[i6] = codec.fromValue(codec.toValue(codePoint) - (providerKey + i6) - providerKey2);
                i6++;
            }
            StringBuilder builder1 = builder.append(new String(iArr2, 0, i6)).append(key);
            short seed3 = (short) (SeedSource.getSeed() ^ 0xffffe8dd);
            int[] iArr3 = new int["".length()];
            CodePointIterator codePointIterator3 = new CodePointIterator("");
            int i7 = 0;
            while (codePointIterator3.hasNext()) {
                int codePoint = codePointIterator3.next();
                CharCodec codec = CharCodec.of(codePoint);
                iArr3[i7] = codec.fromValue(codec.toValue(codePoint) - (seed3 + seed3 + seed3 + i7));
                i7++;
            }
            headerValues[1] = builder1.append(new String(iArr3, 0, i7)).toString();
            headerValues[2] = StringCodec.decodeXorString("", (short) (SecureRandomSource.getSeedInt() ^ 0x62ad));
            headerValues[3] = this.headerName;
            requestBuilder.addMultipartPart(Headers.of(headerValues), this.valueConverter.convert(value2));
        }
    }
}
