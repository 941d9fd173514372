/*
 * Forwards release and attach to the listener of the wrapped ResponseHandler4, reading that
 * listener field on every call rather than once.
 */
package app.core;

public class DelegatingCallback2 implements Lifecycle2 {
    public final ResponseHandler4 target;

    public DelegatingCallback2(ResponseHandler4 responseHandler4) {
        this.target = responseHandler4;
    }

    @Override // app.core.Lifecycle2
    public void release() {
        this.target.listener.release();
    }

    @Override // app.core.Lifecycle2
    public void attach(GeneralException generalException) {
        this.target.listener.attach(generalException);
    }
}
