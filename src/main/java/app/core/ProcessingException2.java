package app.core;

public class ProcessingException2 extends GeneralException {

    /**
     * Constructs an exception with no detail message.
     */
    public ProcessingException2() {
        super();
    }

    /**
     * Constructs an exception with the specified detail message.
     *
     * @param msg the detail message.
     */
    public ProcessingException2(String msg) {
        super(msg);
    }

    /**
     * Constructs an exception with the specified detail message and cause.
     *
     * @param message the detail message
     * @param cause   the cause
     */
    public ProcessingException2(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs an exception from a cause
     * @param cause the cause
     */
    public ProcessingException2(Throwable cause) {
        super(cause);
    }

}
