/*
 * Checked exception that stores an integer code and appends it to the message text.
 */
package app.core;

/**
 * Exception that carries an error code.
 */
public class ErrorCodeException3 extends Exception {
    public static final long serialVersionUID = -6901728550661937942L;

    public final int code;

    public ErrorCodeException3(String s, int code) {
        super(s);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // The message is the base text, a decoded prefix, the code and a decoded suffix; a null
        // base message shows as the text null through string concatenation.
        return super.getMessage() + Utils2.decodeSum("", (short) (SecureRandomSource.getSeedInt() ^ 0x12e4), (short) (SecureRandomSource.getSeedInt() ^ 0x500b)) + code + Utils2.decodeOffset("", (short) (RandomSource.nextInt2() ^ 0x349d));
    }
}
