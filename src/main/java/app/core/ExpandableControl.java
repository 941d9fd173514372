package app.core;

/** The content of a transient bar, faded in and out with the bar: each call gives a start delay and a duration in ms. */
public interface ExpandableControl {
    void fadeIn(int delay, int duration);

    void fadeOut(int delay, int duration);
}
