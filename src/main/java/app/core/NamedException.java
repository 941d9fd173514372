/*
 * A GeneralException subtype that is built from a message string only.
 */
package app.core;

public class NamedException extends GeneralException {
    public NamedException(String str) {
        super(str);
    }
}
