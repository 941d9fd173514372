/*
 * A checked exception that carries only an integer error code and no message.
 */
package app.core;

public final class ErrorCodeException2 extends Exception {
    public final int errorCode;

    public ErrorCodeException2(int i) {
        this.errorCode = i;
    }
}
