/*
 * Lets a thread block until this callback fires. Success, error and completion each count down a
 * one-shot latch, so the first of them frees every waiter and later calls change nothing.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchCallback implements ViewableBindable {

    public final CountDownLatch latch = new CountDownLatch(1);

    public LatchCallback() {}

    @Override
    public final void onSuccess(Object value) {
        latch.countDown();
    }

    @Override
    public final void onError(Exception error) {
        latch.countDown();
    }

    @Override
    public final void onComplete() {
        latch.countDown();
    }

    public final void await() throws InterruptedException {
        latch.await();
    }

    public final boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        // Returns false when the timeout passes before any callback arrives.
        return latch.await(timeout, unit);
    }

    /**
     * The access argument is ignored; this behaves like the no-argument constructor.
     */
    public LatchCallback(LatchAccess access) {
        this();
    }
}
