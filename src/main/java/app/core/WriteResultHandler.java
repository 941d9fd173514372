package app.core;

/**
 * Ends the first step of turning a device's security on: once the cloud's id for the device is written, sets the
 * device's security flag; a failed write goes to the owner's completion.
 */
public class WriteResultHandler implements Lifecycle2 {
    public final RequestHandler2 owner;

    public WriteResultHandler(RequestHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public void release() {
        owner.factory.sendFlag(owner.fetcher, true, owner.callback);
    }

    @Override
    public void attach(GeneralException e) {
        owner.callback.onFailure(e);
    }
}
