/*
 * Adapts a low-level call callback to a typed one. Raw responses are parsed by the HttpCall3 and
 * then handed on. Transport and parse failures go to the callback's onFailure. Fatal throwables
 * are rethrown, while other errors thrown by the callback are printed and not passed on.
 */
package app.core;

import java.io.IOException;

public class ResponseDispatcher implements CallbackApi {
    public final HttpCall3 call;
    public final ResponseCallback2 callback;

    public ResponseDispatcher(HttpCall3 call, ResponseCallback2 callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        notifyFailure(e);
    }

    @Override
    public void onResponse(Call call, Response4 rawResponse) {
        try {
            // Only parse errors reach the outer catch, because errors from onResponse are caught
            // inside. So onFailure never follows a delivered response.
            Response2 response = this.call.parseResponse(rawResponse);
            try {
                this.callback.onResponse(this.call, response);
            } catch (Throwable callbackError) {
                TypeUtils.rethrowIfFatal(callbackError);
                callbackError.printStackTrace();
            }
        } catch (Throwable parseError) {
            TypeUtils.rethrowIfFatal(parseError);
            notifyFailure(parseError);
        }
    }

    /**
     * Shared by both failure paths, so a throwing onFailure is handled the same way as a throwing
     * onResponse.
     */
    private void notifyFailure(Throwable t) {
        try {
            this.callback.onFailure(this.call, t);
        } catch (Throwable callbackError) {
            TypeUtils.rethrowIfFatal(callbackError);
            callbackError.printStackTrace();
        }
    }
}
