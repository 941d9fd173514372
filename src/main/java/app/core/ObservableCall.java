/*
 * Extends Reader3 with two outbound paths for a keyed value. requestWith sends a value through the
 * invoker, together with the scope's source, its profile info and an observer-wrapped callback,
 * and returns a CompletionFlag. dispatch sends a value through the listener along with the
 * characteristic spec looked up by this key.
 */
package app.core;

public class ObservableCall<T> extends Reader3<T> {
   public final EventDispatcher3<T> listener;
   public final ValueDispatcher<T> invoker;

   public ObservableCall(SubscriptionHolder holder, SettingKey<T> key, Loader loader, ValueDispatcher invoker, EventDispatcher3<T> listener, boolean flag) {
      super(holder, key, loader, flag);
      this.invoker = invoker;
      this.listener = listener;
   }

   public Refreshable requestWith(T value, Callback6<T> callback) {
      CompletionFlag completion = new CompletionFlag();
      // With no invoker the request is unsupported. With an inactive scope nothing is dispatched,
      // and the flag is returned without its wrapped callback being handed out.
      if (this.invoker != null) {
         if (this.scope.isActive()) {
            this.invoker.dispatch(this, this.scope.getSource(), this.scope.getSource().getProfileInfo(), value, completion.wrapGenericCallback(this.scope.createObserver(callback)));
         }

         return completion;
      } else {
         throw new UnsupportedOperationException();
      }
   }

   public void dispatch(T value, TransportListener transportListener) {
      // If the call is not visible or has no listener, the transport listener is answered with a
      // GeneralException instead.
      if (this.isVisible() && this.listener != null) {
         this.listener.dispatch(value, (CharacteristicSpec)this.scope.getSource().getCharacteristics().get(this.key), transportListener);
      } else {
         transportListener.onResponse(new GeneralException(Utils2.decodeSum("", (short)(KeySource.key() ^ 0xffffe4c7), (short)(KeySource.key() ^ 0xffffba2f))));
      }
   }
}
