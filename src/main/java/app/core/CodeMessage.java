package app.core;

/**
 * Immutable pair of an int code and a message string, with static getters that read each field
 * from a given instance.
 */
public class CodeMessage {

    public final int code;
    public final String message;

    public static String getMessage(CodeMessage owner) {
        return owner.message;
    }

    public static int getCode(CodeMessage owner) {
        return owner.code;
    }

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
