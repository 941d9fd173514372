/*
 * Abstract base for a call that carries a listener holder, an optional array of feature names and
 * an auto-resolve flag; subclasses do the work in execute against a client of type A and report
 * through the completion owner. The one-argument constructor leaves features null and autoResolve
 * false. getTargets and clear forward to the overridable getFeatures and clearListener, so
 * overriding those also changes what the forwarding methods return or do.
 */
package app.core;

import android.os.RemoteException;

public abstract class ApiCall2<A extends Marker15, L> {
   public final ListenerHolder<L> listenerHolder;
   public final VersionedName[] features;
   public final boolean autoResolve;

   public ApiCall2(ListenerHolder<L> listenerHolder) {
      this.listenerHolder = listenerHolder;
      this.features = null;
      this.autoResolve = false;
   }

   public ApiCall2(ListenerHolder<L> listenerHolder, VersionedName[] features, boolean autoResolve) {
      this.listenerHolder = listenerHolder;
      this.features = features;
      this.autoResolve = autoResolve;
   }

   public KeyReference<L> getListenerHolder() {
      return this.listenerHolder.getRegistration();
   }

   public void clearListener() {
      this.listenerHolder.clear();
   }

   public VersionedName[] getFeatures() {
      return this.features;
   }

   public final boolean isAutoResolve() {
      return this.autoResolve;
   }

   public VersionedName[] getTargets() {
      return getFeatures();
   }

   public final boolean shouldAutoResolve() {
      return isAutoResolve();
   }

   public void clear() {
      clearListener();
   }

   /**
    * Implemented by subclasses; may throw RemoteException, which is passed on to the caller
    * unchanged.
    */
   public abstract void execute(A client, Owner<Void> completion) throws RemoteException;
}
