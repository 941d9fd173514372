/*
 * Forwards each MediaBrowser connection event to the wrapped ConnectionCallbacks3. A failed
 * connection is reported through that object's onConnectionLost.
 */
package app.core;

import android.media.browse.MediaBrowser;

public class BrowserConnectionCallback<T extends ConnectionCallbacks3> extends MediaBrowser.ConnectionCallback {
   public final T service;

   public BrowserConnectionCallback(T service) {
      this.service = service;
   }

   @Override
   public void onConnected() {
      this.service.onConnected();
   }

   @Override
   public void onConnectionSuspended() {
      this.service.onConnectionSuspended();
   }

   @Override
   public void onConnectionFailed() {
      this.service.onConnectionLost();
   }
}
