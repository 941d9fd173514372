package app.core;

public interface LifecycleListener {
  void onStart();
  void onStop();
}
