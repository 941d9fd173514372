/*
 * Forwards token values to a Presenter2. Non-null values are published as they are and null values
 * are dropped. A clear publishes a placeholder TokenParcel built from the request's owner, major
 * and minor, with a ResultRecord of its extra value.
 */
package app.core;

public class StateCallback implements ValueListener<TokenParcel> {
    public final ScanController source;
    public final Presenter2 presenter;
    public final CacheKey request;

    public StateCallback(ScanController source, Presenter2 presenter, CacheKey request) {
        this.source = source;
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onValue(TokenParcel token) {
        if (token != null) {
            presenter.publish(token);
        }
    }

    @Override
    public void onClear() {
        // The five middle slots are left null. Only the request's identifiers and its extra value
        // reach the presenter.
        presenter.publish(new TokenParcel(request.owner, request.major, request.minor, null, null, null, null, null, new ResultRecord(request.extra.getValue())));
    }
}
