/*
 * Maps an error result to an exception by delegating to StreamFactory.createException.
 */
package app.core;

public class ExceptionTranslator2 implements ErrorMapper {
    @Override
    public Exception toException(ErrorResult3 errorResult3) {
        return StreamFactory.createException(errorResult3);
    }
}
