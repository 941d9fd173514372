/*
 * Callback interface that receives a DateInputView when an event fires.
 */
package app.core;

public interface Listener {
   void onEvent(DateInputView var1);
}
