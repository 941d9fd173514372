/*
 * Checked exception that holds only a public long serial-version constant.
 */
package app.core;

public class HttpException extends Exception {
    public static final long SERIAL_VERSION = -6901728550661937942L;
}
