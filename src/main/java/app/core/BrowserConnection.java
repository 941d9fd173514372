/*
 * Declares a client's link to a media browser service: connect and disconnect, read the root id,
 * extras, hints and session token, subscribe to or unsubscribe from a parent id, fetch one item,
 * search, and send custom commands.
 */
package app.core;

import android.content.ComponentName;
import android.os.Bundle;

public interface BrowserConnection {
    boolean isConnected();
    String getRootId();
    Bundle getExtras();
    SessionToken getSessionToken();
    Bundle getRootHints();
    void subscribe(String parentId, Bundle options, MediaBrowserServiceBase callback);
    void unsubscribe(String parentId, MediaBrowserServiceBase callback);
    void getItem(String mediaId, MonitoredCallback cb);
    void connect();
    ComponentName getServiceComponent();
    void disconnect();
    void search(String query, Bundle extras, BundleCallbacks callback);
    void sendCommand(String command, Bundle params, BundleCallbacks cb);
}
