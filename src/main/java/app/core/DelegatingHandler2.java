/*
 * Lifecycle2 that passes release and attach straight to the Completion held in second; the
 * MessageSender in first takes no part in either call.
 */
package app.core;

public class DelegatingHandler2 implements Lifecycle2 {
    public final MessageSender first;
    public final Completion second;

    public DelegatingHandler2(MessageSender handler, Completion lifecycle) {
        this.first = handler;
        this.second = lifecycle;
    }

    @Override
    public void release() {
        this.second.release();
    }

    @Override
    public void attach(GeneralException status) {
        this.second.attach(status);
    }
}
