package app.core;

/**
 * The text of a status code for a client's dump. The names of the codes are hidden in the first
 * commit: the code is given as its number.
 */
public final class CodedStrings {

    private CodedStrings() {
    }

    public static String decodeCode(int statusCode) {
        return String.valueOf(statusCode);
    }
}
