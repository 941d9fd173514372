/*
 * Adapts a ResultCallback9 of DiscoveryResult to a Callback6: success passes the result through,
 * and an error is turned into a response for the controller's account.
 */
package app.core;

public class ListenerAdapter implements ResultCallback9<DiscoveryResult> {
    public final SessionController controller;
    public final Callback6 callback;

    public ListenerAdapter(SessionController sessionController, Callback6 callback) {
        this.controller = sessionController;
        this.callback = callback;
    }

    @Override
    public void onResult(DiscoveryResult discoveryResult) {
        this.callback.onSuccess(discoveryResult);
    }

    @Override
    public void onError(HttpErrorException httpErrorException) {
        // The account is read through SessionController.getAccount when the error arrives, not
        // when the adapter is built.
        this.callback.onError(httpErrorException.toResponse(SessionController.getAccount(this.controller)));
    }
}
