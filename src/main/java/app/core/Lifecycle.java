/*
 * Contract with two callbacks for components that react when something starts and when it stops.
 */
package app.core;

public interface Lifecycle {
    void onStart();

    void onStop();
}
