package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens to each write of a batch of beacon settings ({@link EventDispatcher}): the batch's listener hears
 * of success once every write has succeeded, and of the first failure only.
 */
public class RefCountedHandle implements SliderListener {
    public final EventDispatcher owner;
    public final AtomicInteger remaining;
    public boolean failed;

    public RefCountedHandle(EventDispatcher owner) {
        this.owner = owner;
        this.remaining = new AtomicInteger(QueryBatch.getPairs(owner.model).size());
    }

    @Override
    public void onValueChanged(Event event) {
        if (!failed) {
            failed = true;
            owner.bus.onValueChanged(event);
        }
    }

    @Override
    public void onReset() {
        if (remaining.decrementAndGet() == 0 && !failed) {
            owner.bus.onReset();
        }
    }
}
