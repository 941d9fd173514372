/*
 * Relays connection events to a ConnectionCallbackCompat: each event first goes to the client's
 * internal callback when one is set, then to the client's own handler.
 */
package app.core;

public class ConnectionForwarder implements ConnectionCallbacks3 {

   public final ConnectionCallbackCompat client;


   public ConnectionForwarder(ConnectionCallbackCompat client) {
      this.client = client;
   }

   public void onConnected() {
      if(this.client.mConnectionCallbackInternal != null) {
         this.client.mConnectionCallbackInternal.onConnected();
      }

      this.client.onConnected();
   }

   public void onConnectionSuspended() {
      if(this.client.mConnectionCallbackInternal != null) {
         this.client.mConnectionCallbackInternal.onConnectionSuspended();
      }

      this.client.onConnectionSuspended();
   }

   /**
    * A lost connection is reported to the client as onConnectionFailed, while the internal
    * callback still receives onConnectionLost.
    */
   public void onConnectionLost() {
      if(this.client.mConnectionCallbackInternal != null) {
         this.client.mConnectionCallbackInternal.onConnectionLost();
      }

      this.client.onConnectionFailed();
   }
}
