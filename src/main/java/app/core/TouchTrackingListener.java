/*
 * Paired callbacks for when touch tracking on a control of type S begins and ends.
 */
package app.core;

public interface TouchTrackingListener<S> {

    void onStartTrackingTouch(S seekBar);
    void onStopTrackingTouch(S seekBar);
}
