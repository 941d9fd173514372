package app.core;

/**
 * Ends a nearable settings sync that {@link RequestProcessor} started: the next settings read may start another,
 * whether this one reached the cloud or not.
 */
public class ResultHandler3 implements ResultCallback9<BeaconDevice> {
    public final RequestProcessor processor;
    public final Options2 options;
    public final DiscoveryResult request;

    public ResultHandler3(RequestProcessor processor, Options2 options, DiscoveryResult request) {
        this.processor = processor;
        this.options = options;
        this.request = request;
    }

    @Override
    public void onSuccess(BeaconDevice synced) {
        this.options.enabled = false;
    }

    @Override
    public void onError(HttpErrorException error) {
        this.options.enabled = false;
        Logger3.error(String.valueOf(error.getMessage()));
    }
}
