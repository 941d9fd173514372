/*
 * Checked exception whose constructors pass a message, a cause, or both to Exception.
 */
package app.core;

public class ServiceException2 extends Exception {
    public ServiceException2(String str) {
        super(str);
    }

    public ServiceException2(String str, Throwable error) {
        super(str, error);
    }

    public ServiceException2(Throwable error) {
        super(error);
    }
}
