package app.core;

// Creates an exchange for the given endpoint.
public interface Creator {
  /**
   * Builds an exchange for the endpoint, passing the given status listener.
   */
  Exchange create(Endpoint endpoint, StatusListener4 statusListener);
}
