/*
 * Defines a single boolean configuration option, enabledSetting, which defaults to true. It is
 * created once at class load with id 0 and a name built from code points, using a key and step
 * derived from StringShift.
 */
package app.core;

public class SettingsHolder {
    public static final ConfigOption<Boolean> enabledSetting;

    static {
        Boolean defaultValue = true;
        short key = (short) (StringShift.value() ^ 0x5387);
        short step = (short) (StringShift.value() ^ 0x3aba);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromValue((length * step ^ key) + codec.toValue(codePoint));
            length++;
        }
        enabledSetting = ConfigOption.newBooleanOption(
                0,
                new String(codes, 0, length),
                defaultValue);
    }
}
