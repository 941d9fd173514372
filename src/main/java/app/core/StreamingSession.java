package app.core;

/**
 * Reports whether a session is active and exposes its current KeyTemplate.
 */
public abstract interface StreamingSession
  extends Base
{
  public abstract boolean isActive();
  
  public abstract KeyTemplate getSessionState();
}
