/*
 * Captures a callback and a key so that delivery to onMessage can be posted and run later. The
 * BrowserServiceBase reference is carried alongside.
 */
package app.core;

public class DeferredCall implements Runnable
{
    public final BrowserServiceBase output;
    public final MonitoredCallback target;
    public final String key;
    
    public DeferredCall(final BrowserServiceBase output, final MonitoredCallback target, final String key) {
        this.output = output;
        this.target = target;
        this.key = key;
    }
    
    @Override
    public void run() {
        this.target.onMessage(this.key);
    }
}
