/*
 * Exception that carries an ErrorResponse; its message is that response serialized to JSON by the
 * client's Gson instance.
 */
package app.core;

public class RequestWrapper extends GeneralException {
    public ErrorResponse request;

    public RequestWrapper(ErrorResponse errorResponse) {
        super(BeaconClient.createGson().toJson(errorResponse));
        this.request = errorResponse;
    }

    public ErrorResponse getRequest() {
        return this.request;
    }
}
