/*
 * Passes one response on: bytes go to the transport's sink, and a failure goes to the writer.
 */
package app.core;

public class SessionWrapper implements MessageListener {
    public final RpcDispatcher transport;
    public final ResultListener8 writer;

    public SessionWrapper(RpcDispatcher transport, ResultListener8 writer) {
        this.transport = transport;
        this.writer = writer;
    }

    @Override
    public void onBytes(byte[] buffer) {
        // The writer is marked complete before the bytes reach the sink, so a failure in the sink
        // comes after completion is reported.
        this.writer.onComplete();
        this.transport.sink.onBytes(buffer);
    }

    @Override
    public void onResult(GeneralException result) {
        this.writer.onFailure(result);
    }
}
