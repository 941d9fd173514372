/*
 * Receives the result of a beacon request. In both branches it hands the dispatcher a TokenParcel
 * built from the stored CacheKey's owner, major and minor, ending with a ResultRecord. An error
 * calls onClear instead.
 */
package app.core;

public class MessageCallbackImpl implements Callback<BeaconResponse> {
    public final CallbackAdapter4 keyset;
    public final ValueListener dispatcher;
    public final CacheKey context;

    public MessageCallbackImpl(CallbackAdapter4 keyset, ValueListener dispatcher, CacheKey context) {
        this.keyset = keyset;
        this.dispatcher = dispatcher;
        this.context = context;
    }

    @Override
    public void onEvent(BeaconResponse result, Context2 context) {
        // Only the first beacon is passed on. A null or empty list still produces a record, with a
        // null beacon, so the listener always receives a value.
        if (result.beacons != null && !result.beacons.isEmpty()) {
            dispatcher.onValue(
                    new TokenParcel(
                            this.context.owner,
                            this.context.major,
                            this.context.minor,
                            null,
                            null,
                            null,
                            null,
                            null,
                            new ResultRecord(this.context.extra.getDescription(), result.beacons.get(0))));
        } else {
            dispatcher.onValue(
                    new TokenParcel(
                            this.context.owner,
                            this.context.major,
                            this.context.minor,
                            null,
                            null,
                            null,
                            null,
                            null,
                            new ResultRecord(this.context.extra.getDescription(), null)));
        }
    }

    @Override
    public void onError(HttpClientException e) {
        // The exception is not passed on; the listener is told only to clear, with no error
        // detail.
        dispatcher.onClear();
    }
}
