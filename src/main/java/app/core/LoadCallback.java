package app.core;

/**
 * Ends a settings sync that {@link SessionController} started: the next change may start another, whether this
 * one reached the cloud or not.
 */
public class LoadCallback implements ResultCallback9<DiscoveryResult> {
    public final SessionController controller;
    public final Flags flags;
    public final DiscoveryResult request;

    public LoadCallback(SessionController controller, Flags flags, DiscoveryResult request) {
        this.controller = controller;
        this.flags = flags;
        this.request = request;
    }

    @Override
    public void onSuccess(DiscoveryResult synced) {
        this.flags.strict = false;
    }

    @Override
    public void onError(HttpErrorException error) {
        this.flags.strict = false;
        Logger3.error(String.valueOf(error.getMessage()));
    }
}
