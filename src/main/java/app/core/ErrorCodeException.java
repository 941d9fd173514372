/*
 * Checked exception that carries an integer error code with its message; getMessage returns the
 * base message with the code appended between two decoded text pieces.
 */
package app.core;

public class ErrorCodeException extends Exception {
    public static final long SERIAL_ID = -6901728550661937942L;
    public final int errorCode;

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + CryptoUtil.decode("", (short) (RandomSource.nextInt2() ^ 0x213f), (short) (RandomSource.nextInt2() ^ 0x7415)) + this.errorCode + CipherReflectionUtil.decodeStringWithXor("", (short) (RandomState.getSeed() ^ 0x64fc));
    }
}
