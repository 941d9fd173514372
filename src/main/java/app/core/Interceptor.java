/*
 * Contract that takes a request chain and returns a response, possibly throwing IOException.
 */
package app.core;

import java.io.IOException;

public interface Interceptor {
   HttpResponse2 intercept(RequestHandler5 chain) throws IOException;
}
