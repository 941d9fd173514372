/*
 * A per-thread holder that lazily builds an AdapterContext from the shared ContextFactory the
 * first time each thread calls get().
 */
package app.core;

public class ContextLocal
extends ThreadLocal<AdapterContext> {
    public final ContextFactory state;

    public ContextLocal(ContextFactory factory) {
        this.state = factory;
    }

    @Override
    public AdapterContext initialValue() {
        return ContextFactory.newContext(this.state, false);
    }
}
