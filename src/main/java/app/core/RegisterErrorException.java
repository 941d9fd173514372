package app.core;

/**
 * A device request that the device refused with an error code ({@link RegisterError}); {@link RetryPolicy2}
 * does not try again when the code says the request named the wrong register.
 */
public class RegisterErrorException extends GeneralException {
    public final RegisterError errorCode;

    public RegisterErrorException(String message, RegisterError errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public RegisterError getErrorCode() {
        return this.errorCode;
    }
}
