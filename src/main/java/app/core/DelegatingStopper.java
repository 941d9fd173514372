/*
 * Adapts a request's future and a result listener to the Lifecycle2 interface.
 */
package app.core;

public class DelegatingStopper implements Lifecycle2 {
    public final BytesRequest delegate;
    public final ResultListener8 scanner;

    public DelegatingStopper(BytesRequest stopper, ResultListener8 scanner) {
        this.delegate = stopper;
        this.scanner = scanner;
    }

    /**
     * Notifies the scanner first, then releases the delegate's future, so the listener hears of
     * completion before the release.
     */
    @Override
    public void release() {
        this.scanner.onComplete();
        this.delegate.future.release();
    }

    /**
     * Only forwards the failure to the scanner; the delegate is left untouched.
     */
    @Override
    public void attach(GeneralException exception) {
        this.scanner.onFailure(exception);
    }
}
