/*
 * Turns a map argument into form fields on a RequestBuilder6. apply first checks the map itself,
 * then each entry's key and value. It converts each value to a string through valueConverter and
 * adds the key and that string with the encoded flag. A null map, null key, null value or null
 * conversion result ends the call with the error from TypeUtils.buildParameterError for this
 * method and parameter index. Entries iterated before the failing one have already been passed to
 * addFormField.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.annotation.Nullable;

public final class MapParameterHandler<T> extends ParameterHandler<Map<String, T>> {
    /**
     * method and index are used only to identify the parameter in error messages.
     */
    public final Method method;
    public final int index;
    public final ValueConverter<T, String> valueConverter;
    /**
     * Passed unchanged to addFormField for every entry.
     */
    public final boolean encoded;

    public MapParameterHandler(Method method, int index, ValueConverter<T, String> valueConverter, boolean encoded) {
        this.method = method;
        this.index = index;
        this.valueConverter = valueConverter;
        this.encoded = encoded;
    }

    @Override
    public void apply(RequestBuilder6 builder, @Nullable Map<String, T> map) throws IOException {
        // A null map is rejected before any field is added. The message text is assembled one code
        // point at a time through CharCodec.
        if (map == null) {
            short shift = (short) (ShiftSource.getValue() ^ 0xffffdf51);
            short offset = (short) (ShiftSource.getValue() ^ 0xffffdc01);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int position = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[position] = codec.fromValue(shift + position + codec.toValue(codePoint) - offset);
                position++;
            }
            throw TypeUtils.buildParameterError(method, index, new String(codes, 0, position));
        }
        for (Map.Entry<String, T> entry : map.entrySet()) {
            String key = entry.getKey();
            if (key == null)
                throw TypeUtils.buildParameterError(method, index, TextShifter.decode("", (short) (SeedSource.getValue() ^ 0xffffe3b6)));

            T value = entry.getValue();
            // The suffix is built once per entry and appended after the key in both the null-value
            // and the null-conversion messages.
            String suffix = TextCipher.decodeShifted("", (short) (OffsetSource.getValue() ^ 0x5ce5));
            if (value == null) {
                short shift = (short) (KeySource.getValue() ^ 0xffffba9b);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int position = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[position] = codec.fromValue(shift + position + codec.toValue(codePoint));
                    position++;
                }
                throw TypeUtils.buildParameterError(method, index, new String(codes, 0, position) + key + suffix);
            }

            // Conversion runs only after both the key and the value are known to be non-null.
            String entryValue = valueConverter.convert(value);
            if (entryValue == null)
                throw TypeUtils.buildParameterError(method, index, TextMixer.decode("", (short) (OffsetSource.getValue() ^ 0x1f0b), (short) (OffsetSource.getValue() ^ 0x539a)) + value
                        + TextDecoder.decode("", (short) (SeedSource.getValue() ^ 0xffffefaf), (short) (SeedSource.getValue() ^ 0xffffbfe2)) + valueConverter.getClass()
                        .getName() + TextDecoder.decodeOffset("", (short) (OffsetSource.getValue() ^ 0x5abd)) + key + suffix);

            // Fields are added in the map's own iteration order.
            builder.addFormField(key, entryValue, encoded);
        }
    }
}
