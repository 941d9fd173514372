/*
 * A Condition2 whose isSatisfied check returns true on every call, so it never blocks anything.
 */
package app.core;

public class AlwaysActivePolicy implements Condition2 {
    @Override
    public boolean isSatisfied() {
        return true;
    }
}
