package app.core;

public interface Listener {
   void onEvent(Event var1);
}
