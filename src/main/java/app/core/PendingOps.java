package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The calls of an API client whose results nobody has taken yet: each drops out once its result is
 * consumed; on a disconnect they are let go, and those left without a client are canceled.
 */
public final class PendingOps {
    public static final ErrorResult3 FAILURE_STATUS = new ErrorResult3(8);

    public final Set<PendingResultBase<?>> pending =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<PendingResultBase<?>, Boolean>()));
    public final EventHandler2 remover = new ObserverRemover(this);

    public final void track(PendingResultBase<?> result) {
        this.pending.add(result);
        result.setResultHolder(this.remover);
    }

    /** Fails each call that has no result yet: the connection was lost. */
    public final void releaseAll() {
        for (PendingResultBase<?> result : this.pending.toArray(new PendingResultBase<?>[0])) {
            result.forceFailure(FAILURE_STATUS);
        }
    }

    public final void release() {
        for (PendingResultBase<?> result : this.pending.toArray(new PendingResultBase<?>[0])) {
            result.setResultHolder(null);
            if (result.tryCancelIfAbandoned()) {
                this.pending.remove(result);
            }
        }
    }
}
