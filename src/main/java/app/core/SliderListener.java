/*
 * Callback pair: onValueChanged receives an Event, and onReset takes no arguments.
 */
package app.core;

public interface SliderListener {

	void onValueChanged(Event owner);

	void onReset();
}
