package app.core;

/**
 * Callbacks for the lifecycle of a GATT-style connection: established with its connection object,
 * closed, or failed with an event.
 */
public abstract interface ConnectionListener2
{
  public abstract void onConnected(GattConnection2 connection);
  
  public abstract void onDisconnected();
  
  public abstract void onError(Event event);
}
