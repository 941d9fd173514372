package app.core;

/** A failure of a device request that trying again cannot mend: {@link RetryPolicy2} stops at once on it. */
public class NonRetryableException extends GeneralException {

    public NonRetryableException(String message) {
        super(message);
    }
}
