/*
 * Callback for a value change on S, flagging whether the user caused it.
 */
package app.core;

public interface ValueChangeListener<S> {
  void onValueChange(S slider, float newValue, boolean fromUser);
}
