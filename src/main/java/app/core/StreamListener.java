package app.core;

/** Receives events from a stream. */
public interface StreamListener extends Bound {

  void onHeaders(ServiceCallbacks headers, boolean trailers);

  void onPacket(ServiceInterface in);

  void onClose();

  void onOpen();
}
