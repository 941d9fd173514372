/*
 * Turns an ErrorResult3 into an ApiException, choosing ResolutionWrapper when the result has a
 * resolution; createException is an alias for create.
 */
package app.core;

public class StreamFactory {

    public static ApiException create(ErrorResult3 errorResult) {
        if (errorResult.hasResolution()) {
            return new ResolutionWrapper(errorResult);
        } else {
            return new ApiException(errorResult);
        }
    }

    public static ApiException createException(ErrorResult3 errorResult) {
        return create(errorResult);
    }
}
