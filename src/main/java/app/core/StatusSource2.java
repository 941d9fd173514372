/*
 * Exposes a count, an ExchangeChannel state and a readiness flag.
 */
package app.core;

public interface StatusSource2 {

    public abstract int getCount();

    public abstract ExchangeChannel getState();

    boolean isReady();
}
