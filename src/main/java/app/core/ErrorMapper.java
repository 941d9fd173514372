package app.core;

/**
 * Turns the failed status of a call into the exception that its task fails with.
 * Implementations override one of the forms; each form hands the status on to the next one, and
 * the last one makes an {@link ApiException}.
 */
public interface ErrorMapper {

    default Exception toException(ErrorResult3 status) {
        return createException(status);
    }

    default Exception createException(ErrorResult3 status) {
        return StreamFactory.create(status);
    }
}
