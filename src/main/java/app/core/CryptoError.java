/*
 * Exception whose message either names a setting key and its value or is taken from a Labeled
 * object's label.
 */
package app.core;

public class CryptoError extends GeneralException {

    public <T> CryptoError(SettingKey<T> key, T value) {
        super(buildMessage(key, value));
    }

    public CryptoError(Labeled labeled) {
        super(labeled.getLabel());
    }

    /**
     * Builds the message in the order decoded prefix, value, decoded separator, key;
     * StringBuilder.append(Object) writes "null" for a null value or key and otherwise uses
     * toString.
     */
    private static <T> String buildMessage(SettingKey<T> key, T value) {
        StringBuilder sb = new StringBuilder();
        short seed = (short) (RandomSource.nextInt2() ^ 0x59d7);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int decoded = mapper.decode(codePoint);
            short[] table = KeyTable.values;
            chars[count] = mapper.encode((table[count % table.length] ^ seed + seed + count) + decoded);
            count++;
        }
        sb.append(new String(chars, 0, count));
        sb.append(value);
        sb.append(StringCodec.decode("",
                (short) (RandomSource.nextInt2() ^ 0x61e6)));
        sb.append(key);
        return sb.toString();
    }

}
