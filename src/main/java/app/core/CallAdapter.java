/*
 * Converts an HttpCall that yields R into a T and reports the response type.
 */
package app.core;

import java.lang.reflect.Type;

public interface CallAdapter<R, T> {
    T adapt(HttpCall<R> call);

    Type getResponseType();
}
