package app.core;

/**
 * Callback that receives a changed float value together with an enabled flag.
 */
public interface FloatToggleListener {
  
  void onChanged(float newValue, boolean isEnabled);
  
}
