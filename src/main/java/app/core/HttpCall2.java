/*
 * Declares the steps of one HTTP exchange: send a request, open or enqueue a body sink, flush,
 * finish, cancel and read the response.
 */
package app.core;

import java.io.IOException;

public interface HttpCall2 {
    int MAX_RETRIES = 100;

    void sendRequest(Endpoint request) throws IOException;

    void flush() throws IOException;

    RequestBuilder10 openSink(boolean streamed) throws IOException;

    ByteSink enqueue(Endpoint request, long timeout);

    void cancel();

    void finish() throws IOException;

    ResponseBody3 execute(Response4 response) throws IOException;
}
