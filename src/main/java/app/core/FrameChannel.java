/*
 * Operations on a channel for HTTP traffic: register a cache strategy, reset, read a response for
 * a request, exchange a cached and a network response, write a response to get its source, and
 * skip a request.
 */
package app.core;

import java.io.IOException;

public interface FrameChannel {

	public void register(CacheStrategy cacheRequest);

	public void reset();

	public HttpResponse2 read(HttpRequest networkRequest) throws IOException;

	public void exchange(final HttpResponse2 cachedResponse,
						 final HttpResponse2 networkResponse) throws IOException;

	public ResponseSource2 write(final HttpResponse2 response) throws IOException;

	public void skip(HttpRequest networkRequest) throws IOException;
}
