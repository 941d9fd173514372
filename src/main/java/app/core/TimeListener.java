/*
 * Callback that receives a single long time value on each tick.
 */
package app.core;

public interface TimeListener {
    void onTick(long time);

}
