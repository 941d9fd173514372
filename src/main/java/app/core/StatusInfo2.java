package app.core;

/** The outcome of checking a value: a code and a message that says what is wrong (empty when all is well). */
public final class StatusInfo2 implements Labeled {
    public final int code;
    public final String message;

    public StatusInfo2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String getLabel() {
        return message;
    }
}
