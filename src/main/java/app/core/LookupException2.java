/*
 * Exception for a failed SettingKey lookup that keeps the key and builds its message from a
 * position-keyed string followed by the key.
 */
package app.core;

public class LookupException2 extends GeneralException {
    public final SettingKey cause;

    public SettingKey getSettingKey() {
        return this.cause;
    }

    private static String buildMessage(SettingKey settingKey) {
        StringBuilder builder = new StringBuilder();
        short key = (short) (KeyProvider3.key() ^ 0x6c82);
        int[] decoded = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[i] = codec.fromValue((key ^ i) + codec.toValue(codePoint));
            i++;
        }
        // append(Object) goes through String.valueOf, so a null settingKey is written as "null"
        // rather than throwing.
        return builder.append(new String(decoded, 0, i)).append(settingKey).toString();
    }

    public LookupException2(SettingKey settingKey) {
        super(buildMessage(settingKey));
        this.cause = settingKey;
    }
}
