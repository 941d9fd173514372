/*
 * Checked exception that carries only a message and no cause.
 */
package app.core;

public final class CryptoException extends Exception {
    public CryptoException(String msg) {
        super(msg);
    }
}
