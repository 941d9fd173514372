/*
 * Receives a value through onValue, with an optional onEmpty hook that does nothing unless
 * overridden.
 */
package app.core;

public abstract class ValueHandler<S>
{
    public abstract void onValue(final S p0);
    
    public void onEmpty() {
    }
}
