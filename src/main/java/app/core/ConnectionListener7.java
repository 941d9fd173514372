/*
 * Callback contract for a connection opening, delivering a GeneralException value, and closing.
 */
package app.core;

public interface ConnectionListener7
{
    void onConnected();
    
    void onReceived(final GeneralException p0);
    
    void onDisconnected();
}
