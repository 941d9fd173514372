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
      if (this.invoker != null) {
         if (this.host.isActive()) {
            this.invoker.dispatch(this, this.host.getSource(), this.host.getSource().getSpec(), value, completion.wrapGenericCallback(this.host.createObserver(callback)));
         }

         return completion;
      } else {
         throw new UnsupportedOperationException();
      }
   }

   public void dispatch(T value, TransportListener transportListener) {
      if (this.isReady() && this.listener != null) {
         this.listener.deliver(value, (CharacteristicSpec)this.host.getSource().getCharacteristics().get(this.key), transportListener);
      } else {
         transportListener.onResponse(new GeneralException(Utils2.decodeSum("", (short)(KeySource.key() ^ 0xffffe4c7), (short)(KeySource.key() ^ 0xffffba2f))));
      }
   }
}
