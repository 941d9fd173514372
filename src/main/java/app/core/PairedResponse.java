/*
 * Holds a request factory and an executor as a pair and returns the executor from getResponse.
 */
package app.core;

public class PairedResponse implements CallFactory {

    public final ClientFactory request;
    public final RequestExecutor response;

    public PairedResponse(ClientFactory request, RequestExecutor response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public RequestExecutor getResponse() {
        return response;
    }
}
