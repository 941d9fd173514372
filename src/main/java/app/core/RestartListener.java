/*
 * Callback with a single method, called once a restart has completed.
 */
package app.core;

public interface RestartListener {

  void onRestartCompleted();
}
