package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The character sets that an ECI (extended channel interpretation) value of a QR code can name. Each constant
 * is named as Java names the character set, so that {@link #name()} can be given to {@link String}.
 */
public enum CharacterSetEci {

    // Enum name is a Java encoding valid for java.lang and java.io
    Cp437(new int[] {0, 2}),
    ISO8859_1(new int[] {1, 3}),
    ISO8859_2(4),
    ISO8859_3(5),
    ISO8859_4(6),
    ISO8859_5(7),
    ISO8859_6(8),
    ISO8859_7(9),
    ISO8859_8(10),
    ISO8859_9(11),
    ISO8859_10(12),
    ISO8859_11(13),
    ISO8859_13(15),
    ISO8859_14(16),
    ISO8859_15(17),
    ISO8859_16(18),
    SJIS(20),
    Cp1250(21),
    Cp1251(22),
    Cp1252(23),
    Cp1256(24),
    UnicodeBigUnmarked(25),
    UTF8(26),
    ASCII(new int[] {27, 170}),
    Big5(28),
    GB18030(29),
    EUC_KR(30);

    private static final Map<Integer, CharacterSetEci> VALUE_TO_ECI = new HashMap<>();

    static {
        for (CharacterSetEci eci : values()) {
            for (int value : eci.values) {
                VALUE_TO_ECI.put(value, eci);
            }
        }
    }

    private final int[] values;

    CharacterSetEci(int value) {
        this(new int[] {value});
    }

    CharacterSetEci(int[] values) {
        this.values = values;
    }

    public int getValue() {
        return values[0];
    }

    /**
     * @param value character set ECI value
     * @return the character set it names, or null if it names none that is known
     * @throws FormatException if the value is out of range
     */
    public static CharacterSetEci getCharacterSetECIByValue(int value) throws FormatException {
        if (value < 0 || value >= 900) {
            throw FormatException.getFormatInstance();
        }
        return VALUE_TO_ECI.get(value);
    }
}
