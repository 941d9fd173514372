/*
 * Exception type that extends AppException and only passes its message on.
 */
package app.core;

public class StringWrapper extends AppException {

    public StringWrapper(String msg) {
        super(msg);
    }

}
