/*
 * Maps an error result to an exception: code 8 yields an AppException, any other code a
 * StringWrapper, both carrying the result's message.
 */
package app.core;

public class ExceptionFactory implements ErrorMapper {
    @Override
    public Exception createException(ErrorResult3 result) {
        return (Exception)(result.getCode() == 8 ? new AppException(result.getMessage()) : new StringWrapper(result.getMessage()));
    }
}
