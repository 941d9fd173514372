package app.core;

/** Listener to receive transport-specific callbacks. */
public interface TransportListener {
  void onResponse(GeneralException streamException);

  void onStateChanged(boolean success, Labeled transport);
}
