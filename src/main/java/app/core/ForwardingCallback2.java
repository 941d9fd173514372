/*
 * Lifecycle2 that routes events to a ResponseHandler: release finishes through
 * PacketRecordStrategy with the handler's service, session and callback, and attach passes an
 * exception to the handler's callback.
 */
package app.core;

public class ForwardingCallback2 implements Lifecycle2 {
    public final ResponseHandler source;

    public ForwardingCallback2(ResponseHandler responseHandler) {
        this.source = responseHandler;
    }

    @Override
    public void release() {
        PacketRecordStrategy.finish(this.source.service, this.source.session, this.source.callback);
    }

    @Override
    public void attach(GeneralException generalException) {
        this.source.callback.onResult(generalException);
    }
}
