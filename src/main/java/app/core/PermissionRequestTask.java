/*
 * On each run, sorts the bounds in pendingMap into those that need sign-in and whose observer's
 * dispatchFlag is false, and all others, then resolves them to result codes through one
 * ResourceIdCache. A non-zero outcome is posted to the host's coordinator as a ViewUpdateTask with
 * a ConnectionResult. A zero outcome may first call onOpen on the host's client, then delivers
 * each pending callback either directly or, for a sign-in bound that still does not resolve, as a
 * queued QueueAction.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PermissionRequestTask extends LockedTask {
   public final ClientConnectionManager host;
   public final Map<Bound, WeakObserver> pendingMap;

   public PermissionRequestTask(ClientConnectionManager host, Map<Bound, WeakObserver> pendingMap) {
      super(host, null);
      this.host = host;
      this.pendingMap = pendingMap;
   }

   @Override
   public final void doWork() {
      // One cache per run, built from the host's availability and used for both the checks and the
      // delivery loop.
      ResourceIdCache idCache = new ResourceIdCache(ClientConnectionManager.getAvailability(this.host));
      ArrayList signInBounds = new ArrayList();
      ArrayList otherBounds = new ArrayList();
      Iterator keyIterator = this.pendingMap.keySet().iterator();

      while(keyIterator.hasNext()) {
         Bound bound = (Bound)keyIterator.next();
         if(bound.requiresSignIn() && !((WeakObserver)this.pendingMap.get(bound)).dispatchFlag) {
            signInBounds.add(bound);
         } else {
            otherBounds.add(bound);
         }
      }

      // Stays -1 when the chosen list is empty; e.g. an empty pendingMap leaves both lists empty,
      // no resolve happens, and a ConnectionResult with code -1 is posted.
      int result = -1;
      Iterator boundIterator;
      // When any sign-in bound is waiting, the other bounds are not checked here, and every
      // sign-in bound must resolve to 0 for the result to be 0.
      if(!signInBounds.isEmpty()) {
         boundIterator = signInBounds.iterator();

         // Stop at the first bound that fails to resolve.
         while(boundIterator.hasNext()) {
            Bound bound = (Bound)boundIterator.next();
            result = idCache.resolveId(ClientConnectionManager.getContext(this.host), bound);
            if(result != 0) {
               break;
            }
         }
      } else {
         // Here a single success is enough; if every bound fails, result holds the last bound's
         // code.
         boundIterator = otherBounds.iterator();

         // Stop at the first bound that resolves successfully.
         while(boundIterator.hasNext()) {
            Bound bound = (Bound)boundIterator.next();
            result = idCache.resolveId(ClientConnectionManager.getContext(this.host), bound);
            if(result == 0) {
               break;
            }
         }
      }

      // Zero means success; any other code, including the initial -1, is reported as a failure.
      if(result != 0) {
         ConnectionResult connectionResult = new ConnectionResult(result, null);
         ClientConnectionManager.getCoordinator(this.host).postCallback(new ViewUpdateTask(this, this.host, connectionResult));
      } else {
         // onOpen is called only when the host needs sign-in and has a client.
         if(ClientConnectionManager.needsSignIn(this.host) && ClientConnectionManager.getClient(this.host) != null) {
            ClientConnectionManager.getClient(this.host).onOpen();
         }

         Iterator entryIterator = this.pendingMap.keySet().iterator();

         while(entryIterator.hasNext()) {
            Bound bound = (Bound)entryIterator.next();
            ResultCallback callback = (ResultCallback)this.pendingMap.get(bound);
            // Each value is cast to ResultCallback; a sign-in bound that still resolves to
            // non-zero gets its callback queued through the coordinator, and all other bounds
            // deliver at once.
            if(bound.requiresSignIn() && idCache.resolveId(ClientConnectionManager.getContext(this.host), bound) != 0) {
               ClientConnectionManager.getCoordinator(this.host).postCallback(new QueueAction(this, this.host, callback));
            } else {
               bound.deliver(callback);
            }
         }
      }

   }
}
