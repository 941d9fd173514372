/*
 * Declares a single no-argument callback for signalling completion.
 */
package app.core;

public interface ActionListener {

  void onComplete();

}
