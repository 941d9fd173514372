/*
 * Delivers a task's result to the owner's completion listener while holding the owner's lock. If
 * no listener is set when it runs, the result is dropped.
 */
package app.core;

public final class NotifyRunnable2 implements Runnable {

    public final OnCompleteHolder owner;

    public final Task result;

    public NotifyRunnable2(OnCompleteHolder owner, Task result) {

        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {

        synchronized (

        OnCompleteHolder.getLock(owner))
        {

            // The null check and the call both read the listener while the owner's lock is held.
            if (OnCompleteHolder.getListener(owner)
                    != null) {

                OnCompleteHolder.getListener(
                        owner)
                        .onComplete(
                                result
                                        .getResult());
            }
        }
    }
}
