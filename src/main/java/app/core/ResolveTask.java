/*
 * Handles a Boolean result for a RemoteServiceClient2 and turns it into a ConnectionResult for
 * subclasses. A null result only sets the owner's state to 1; with requestCode 0, state 1 and a
 * result with code 8 follow only when checkPermission returns false; any other requestCode sets
 * state 1 and delivers a result carrying that code plus a PendingIntent from extras when extras
 * exist.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Bundle;

public abstract class ResolveTask extends CallbackProxy {

   public final Bundle extras;
   public final RemoteServiceClient2 owner;
   public final int requestCode;

   public ResolveTask(RemoteServiceClient2 owner, int requestCode, Bundle extras) {
      super(owner, true);
      this.owner = owner;
      this.requestCode = requestCode;
      this.extras = extras;
   }

   public final void onReceiveResult(Object object) {
      // The Boolean's value itself is never read; only whether it is null matters.
      Boolean hasResolution = (Boolean)object;
      if(hasResolution == null) {
         RemoteServiceClient2.setStateStatic(this.owner, 1, null);
      } else if(this.requestCode == 0) {
         if(!this.checkPermission()) {
            RemoteServiceClient2.setStateStatic(this.owner, 1, null);
            this.deliver(new ConnectionResult(8, null));
         }
      } else {
         RemoteServiceClient2.setStateStatic(this.owner, 1, null);
         PendingIntent pendingIntent;
         if(this.extras != null) {
            // decode the key of the pending intent extra
            short key = (short)(RandomSource.nextInt2() ^ 0x36e1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while(cursor.hasMore()) {
               int ch = cursor.nextChar();
               CharMapper mapper = CharMapper.forChar(ch);
               // Each code point is shifted up by twice the key plus its index.
               codes[count] = mapper.fromCode(key + key + count + mapper.toCode(ch));
               count++;
            }
            // The transformed string is the key under which the PendingIntent is looked up in
            // extras.
            pendingIntent = (PendingIntent)this.extras.getParcelable(new String(codes, 0, count));
         } else {
            pendingIntent = null;
         }

         this.deliver(new ConnectionResult(this.requestCode, pendingIntent));
      }

   }

   public abstract boolean checkPermission();

   /**
    * Cancellation is ignored, so nothing is delivered in that case.
    */
   public final void onCancelled() {
   }

   public abstract void deliver(ConnectionResult result);

}
