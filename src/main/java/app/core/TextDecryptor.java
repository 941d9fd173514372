package app.core;

/**
 * String-hiding helper of the firmware-update status broadcasts: gives the text that stands for a status code.
 * The hidden texts are blank in this source, so each call gives the code itself as text; nothing is decoded.
 */
public final class TextDecryptor {
    public static String buildDecodedText(int status) {
        return String.valueOf(status);
    }

    public static String decodeByVariant(int status) {
        return String.valueOf(status);
    }
}
