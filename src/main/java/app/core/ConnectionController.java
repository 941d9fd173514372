/*
 * Coordinates one connection over a map of registered API clients, with every state change made
 * under the shared Lock. Calls submitted before a ManagedService exists wait in pendingCalls.
 * setCurrentMode fixes the connection mode and builds the service: a DualClientManager for mode 2
 * when some client requires sign-in, otherwise an ApiClientImpl. connect and the blocking variants
 * then start that service, and disconnect cancels queued calls and any retry. The callback methods
 * drain the queue, report failures, or start a timed retry through handler messages 1 and 2.
 * Status listeners keep the service alive, and removing the last one stops it.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

public final class ConnectionController extends ApiClient implements ResultCallbacks2 {
   /**
    * Null until the first setCurrentMode call builds it; while null, submitRequest queues calls
    * and executeRequest throws. disconnect pauses it but never clears it, so setCurrentMode later
    * returns early and the same service is reused.
    */
   public ManagedService connectionState = null;
   /**
    * Calls accepted before a service exists. onSaveState runs them through executeRequest,
    * executeRequest fails them all while retrying, and disconnect cancels and clears them.
    */
   public final Queue<ApiCall<?, ?>> pendingCalls = new LinkedList<>();
   /**
    * Delay before handler message 1 once onStateChanged starts a retry: 10000 ms when
    * AppInfoUtil.isLegacy() is true, otherwise 120000 ms.
    */
   public long connectTimeoutMs = (long)(AppInfoUtil.isLegacy() ? 10000 : 120000);
   /**
    * Delay before handler message 2 in the same retry, so with the defaults it fires well before
    * message 1.
    */
   public long pollIntervalMs = 5000L;
   public Set<ServiceName> connectionListeners = new HashSet<>();
   /**
    * Holds the holders made by registerListener; disconnect releases all of them at once.
    */
   public final ResourceTracker listenerRegistry = new ResourceTracker();
   public final CallbackDispatcher callbackDispatcher;
   /**
    * Created lazily by addStatusListener, so null means no status listener was ever added, which
    * removeStatusListener logs as an error.
    */
   public Set<ResultFuture> statusListeners;
   /**
    * When zero or more, the mode passed to the constructor is kept and must be present before
    * connect; attachFragment accepts only this case.
    */
   public final int clientId;
   public final Context appContext;
   public final Looper looper;
   public final Lock lock;
   public final MediaConnection callbackHelper;
   /**
    * Set only by onStateChanged and cleared only by cancelRetry. It is volatile because onCommand
    * and onStateChanged read and write it without taking the lock.
    */
   public volatile boolean retrying;
   public final ApiAvailability availability;
   public final ClientSettings clientSettings;
   public final BaseClientBuilder<? extends StreamListener, SettingsValue> clientBuilder;
   /**
    * Update receiver registered while a retry runs; cancelRetry unregisters it and sets this back
    * to null so a later retry can register again.
    */
   public PackageRemovalReceiver connectionTimer;
   public final Map<ClientBoundHolder<?>, Bound> clients;
   public final ArrayList<ClientKeyHolder> signInCallbacks;
   public final Map<BoundTarget<?>, Boolean> requiresSignIn;
   /**
    * Carries the retry timer messages 1 and 2; cancelRetry removes both.
    */
   public final OwnerHandler handler;
   /**
    * One of 1, 2 or 3 once set (see computeMode); after that, setCurrentMode throws rather than
    * switch to another value.
    */
   public Integer clientMode = null;
   /**
    * Collects the calls executeRequest fails while retrying. disconnect releases it, and
    * onStateChanged fails each entry of its pending collection.
    */
   public final PendingOps pendingOps;

   /**
    * The clientMode argument is stored only when clientId is zero or more; otherwise the mode
    * stays null until connect computes it from the clients. The listeners from both lists are
    * registered with the dispatcher here, before any connection is attempted.
    */
   public ConnectionController(
      Context context,
      Lock lock,
      Looper looper,
      ClientSettings clientSettings,
      ApiAvailability availability,
      BaseClientBuilder<? extends StreamListener, SettingsValue> clientBuilder,
      Map<BoundTarget<?>, Boolean> requiresSignIn,
      List<ClientCallbacks2> connectedCallbacks,
      List<Callback4> disconnectCallbacks,
      Map<ClientBoundHolder<?>, Bound> clients,
      int clientId,
      int clientMode,
      ArrayList<ClientKeyHolder> signInCallbacks
   ) {
      this.statusListeners = null;
      this.callbackHelper = new CallbackHelperImpl(this);
      this.appContext = context;
      this.lock = lock;
      this.callbackDispatcher = new CallbackDispatcher(looper, this.callbackHelper);
      this.looper = looper;
      this.handler = new OwnerHandler(this, looper);
      this.availability = availability;
      this.clientId = clientId;
      if (this.clientId >= 0) {
         this.clientMode = clientMode;
      }

      this.requiresSignIn = requiresSignIn;
      this.clients = clients;
      this.signInCallbacks = signInCallbacks;
      this.pendingOps = new PendingOps();

      for (ClientCallbacks2 callback : connectedCallbacks) {
         this.callbackDispatcher.addListener(callback);
      }

      for (Callback4 callback : disconnectCallbacks) {
         this.callbackDispatcher.addCallback(callback);
      }

      this.clientSettings = clientSettings;
      this.clientBuilder = clientBuilder;
   }

   /**
    * Throws an argument error when the call's client key is not among the registered clients; when
    * getApi() is null the message uses a fallback name. Under the lock, a call made before any
    * service exists is queued and returned as is. Otherwise the service's unregisterListener
    * result is returned.
    */
   @Override
   public final <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T submitRequest(T call) {
      BoundTarget api = call.getApi();
      boolean registered = this.clients.containsKey(call.getClientKey());
      String apiName;
      if (api != null) {
         apiName = api.getName();
      } else {
         apiName = CryptoUtil2.decodeXorString("", (short)(KeyProviderB.seed() ^ 0xffff9a19));
      }

      StringBuilder builder = new StringBuilder(String.valueOf(apiName).length() + 65);
      short key1 = (short)(SecureRandomSource.getSeedInt() ^ 0xffffe28f);
      short key2 = (short)(SecureRandomSource.getSeedInt() ^ 0xffff8acf);
      int[] codes = new int["".length()];
      StringCursor cursor = new StringCursor("");
      int index = 0;
      while (cursor.hasNext()) {
         int ch = cursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         codes[index] = codec.fromCode(codec.toCode(ch) - (key1 + index) + key2);
         index++;
      }

      Preconditions3.checkArgumentWithMessage(
         registered,
         builder.append(new String(codes, 0, index))
            .append(apiName)
            .append(TextDecoder.decodePair("", (short)(KeyProviderI.seed() ^ 0x2fcd), (short)(KeyProviderI.seed() ^ 0x24ae)))
            .toString()
      );
      // The lock is taken only after the argument check, so a bad call throws without ever holding
      // it.
      this.lock.lock();

      try {
         ManagedService state = this.connectionState;
         if (state == null) {
            this.pendingCalls.add(call);
            return call;
         }

         return state.unregisterListener(call);
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Does the same registration check as submitRequest, but with no service it throws
    * IllegalStateException instead of queuing. With a service and no retry pending, the call goes
    * to the service's registerListener.
    */
   @Override
   public final <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T executeRequest(T call) {
      BoundTarget api = call.getApi();
      boolean registered = this.clients.containsKey(call.getClientKey());
      String apiName;
      if (api != null) {
         apiName = api.getName();
      } else {
         short nameKey = (short)(SeedState.getSeed() ^ 0xfffff83d);
         int[] nameCodes = new int["".length()];
         StringCursor nameCursor = new StringCursor("");
         int nameIndex = 0;
         while (nameCursor.hasNext()) {
            int ch = nameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] masks = KeyTable.MASKS;
            nameCodes[nameIndex] = codec.fromCode((masks[nameIndex % masks.length] ^ nameKey + nameKey + nameIndex) + code);
            nameIndex++;
         }

         apiName = new String(nameCodes, 0, nameIndex);
      }

      StringBuilder builder = new StringBuilder(String.valueOf(apiName).length() + 65);
      short prefixKey = (short)(RandomSource.nextInt() ^ 0xfffff50e);
      int[] prefixCodes = new int["".length()];
      StringCursor prefixCursor = new StringCursor("");
      int prefixIndex = 0;
      while (prefixCursor.hasNext()) {
         int ch = prefixCursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         prefixCodes[prefixIndex] = codec.fromCode(prefixKey + prefixIndex + codec.toCode(ch));
         prefixIndex++;
      }

      StringBuilder message = builder.append(new String(prefixCodes, 0, prefixIndex)).append(apiName);
      short suffixKey = (short)(SecureRandomSource2.getFallbackInt() ^ 0x60f9);
      int[] suffixCodes = new int["".length()];
      StringCursor suffixCursor = new StringCursor("");
      int suffixIndex = 0;
      while (suffixCursor.hasNext()) {
         int ch = suffixCursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         suffixCodes[suffixIndex] = codec.fromCode(suffixKey + suffixKey + suffixKey + suffixIndex + codec.toCode(ch));
         suffixIndex++;
      }

      Preconditions3.checkArgumentWithMessage(registered, message.append(new String(suffixCodes, 0, suffixIndex)).toString());
      this.lock.lock();

      try {
         ManagedService state = this.connectionState;
         if (state == null) {
            throw new IllegalStateException(
               CryptoUtil2.decodeWithKeys("", (short)(KeyProviderI.seed() ^ 0x1b6f), (short)(KeyProviderI.seed() ^ 0x794d))
            );
         }

         if (this.retrying) {
            // while a retry is pending, every queued call is failed instead of executed
            this.pendingCalls.add(call);

            // This loop empties the whole queue, so calls queued earlier by submitRequest fail
            // together with this one. Each is tracked in pendingOps before it fails.
            while (!this.pendingCalls.isEmpty()) {
               ApiCall<?, ?> queued = this.pendingCalls.remove();
               this.pendingOps.track(queued);
               queued.failWith(ErrorResult3.FAILURE);
            }

            // The same call object comes back already failed, so the caller still gets a result to
            // observe.
            return call;
         }

         return (T)state.registerListener(call);
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Wraps the listener in a holder bound to this controller's looper, under the lock; disconnect
    * later releases every holder made here.
    */
   @Override
   public final <L> ListenerHolder<L> registerListener(L listener) {
      this.lock.lock();

      ListenerHolder holder;
      try {
         holder = this.listenerRegistry.register(listener, this.looper, SuspendPluginStateHolder.decodeString("", (short)(RandomSource.nextInt() ^ 0xffffb8b0)));
      } finally {
         this.lock.unlock();
      }

      return (ListenerHolder<L>)holder;
   }

   /**
    * A key with no registered client makes checkNotNullWithMessage throw, so callers never receive
    * null. The cast to C is unchecked and relies on the key's type matching the stored client.
    */
   @Override
   public final <C extends Bound> C getClient(ClientBoundHolder<C> clientKey) {
      Bound client = this.clients.get(clientKey);
      short key = (short)(KeyProviderB.seed() ^ 0xffff8d2d);
      int[] codes = new int["".length()];
      StringCursor cursor = new StringCursor("");
      int index = 0;
      while (cursor.hasNext()) {
         int ch = cursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + index));
         index++;
      }

      Preconditions3.checkNotNullWithMessage(client, new String(codes, 0, index));
      return (C)client;
   }

   /**
    * Clients are keyed by api.getTypeInfo(), the same key getConnectionResult and
    * isClientConnected use.
    */
   @Override
   public final boolean isClientRegistered(BoundTarget<?> api) {
      return this.clients.containsKey(api.getTypeInfo());
   }

   /**
    * False whenever isConnecting() is false, even if the individual client reports connected. It
    * is also false for an API whose client was never registered.
    */
   @Override
   public final boolean isClientConnected(BoundTarget<?> api) {
      if (!this.isConnecting()) {
         return false;
      } else {
         Bound client = this.clients.get(api.getTypeInfo());
         return client != null && client.isConnected();
      }
   }

   /**
    * Under the lock, it throws IllegalStateException unless isConnecting() or a retry is pending,
    * and IllegalArgumentException when the API has no registered client. A null answer from the
    * service's submitTask becomes RETRY_PENDING while retrying. Otherwise the state is logged and
    * a ConnectionResult with error code 8 is returned.
    */
   @Override
   public final ConnectionResult getConnectionResult(BoundTarget<?> api) {
      short tagKey1 = (short)(KeyProviderB.seed() ^ 0xffffb9e3);
      short tagKey2 = (short)(KeyProviderB.seed() ^ 0xffff9cce);
      int[] tagCodes = new int["".length()];
      StringCursor tagCursor = new StringCursor("");
      int tagIndex = 0;
      while (tagCursor.hasNext()) {
         int ch = tagCursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         tagCodes[tagIndex] = codec.fromCode(codec.toCode(ch) - (tagIndex * tagKey2 ^ tagKey1));
         tagIndex++;
      }

      String tag = new String(tagCodes, 0, tagIndex);
      this.lock.lock();

      try {
         if (!this.isConnecting() && !this.retrying) {
            short stateKey = (short)(KeyProviderB.seed() ^ 0xffffac5c);
            int[] stateCodes = new int["".length()];
            StringCursor stateCursor = new StringCursor("");
            int stateIndex = 0;
            while (stateCursor.hasNext()) {
               int ch = stateCursor.next();
               CharCodec codec = CharCodec.forChar(ch);
               stateCodes[stateIndex] = codec.fromCode(codec.toCode(ch) - (stateKey ^ stateIndex));
               stateIndex++;
            }

            throw new IllegalStateException(new String(stateCodes, 0, stateIndex));
         }

         if (!this.clients.containsKey(api.getTypeInfo())) {
            String name = String.valueOf(api.getName());
            String suffix = TextDecoder.decodeSimple("", (short)(RandomSource.nextInt() ^ 0xffff92d2));
            throw new IllegalArgumentException(name.concat(suffix));
         }

         // The service must exist at this point; checkNotNull throws if it does not.
         ConnectionResult result = Preconditions3.checkNotNull(this.connectionState).submitTask(api);
         if (result == null) {
            if (this.retrying) {
               return ConnectionResult.RETRY_PENDING;
            }

            // The full dump is logged before the wtf entry, so the log shows the controller state
            // that led to the missing result.
            Log.w(tag, this.dumpToString());
            String name = String.valueOf(api.getName());
            short key1 = (short)(KeyProviderI.seed() ^ 0x2a43);
            short key2 = (short)(KeyProviderI.seed() ^ 0x530b);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
               int ch = cursor.next();
               CharCodec codec = CharCodec.forChar(ch);
               int code = codec.toCode(ch);
               short[] masks = KeyTable.MASKS;
               codes[index] = codec.fromCode(code - (masks[index % masks.length] ^ index * key2 + key1));
               index++;
            }

            Log.wtf(tag, name.concat(new String(codes, 0, index)), new Exception());
            return new ConnectionResult(8, null);
         }

         return result;
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * With clientId zero or more, a mode must already be set. Otherwise a missing mode is computed
    * with startAutoManage false, so it can only be 1 or 3, and a preset mode of 2 is rejected.
    * Example: one client requires sign-in and another provides it; computeMode(clients, false)
    * gives 1. setConnectionMode then builds and starts the service.
    */
   @Override
   public final void connect() {
      this.lock.lock();

      try {
         if (this.clientId >= 0) {
            boolean hasMode = false;
            if (this.clientMode != null) {
               hasMode = true;
            }

            Preconditions3.checkStateWithMessage(
               hasMode,
               TextDecoder.decodeSimple("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x7063))
            );
         } else {
            Integer mode = this.clientMode;
            if (mode == null) {
               this.clientMode = computeMode(this.clients.values(), false);
            } else if (mode.intValue() == 2) {
               short key = (short)(SeedState.getSeed() ^ 0xffffaa8c);
               int[] codes = new int["".length()];
               StringCursor cursor = new StringCursor("");
               int index = 0;
               while (cursor.hasNext()) {
                  int ch = cursor.next();
                  CharCodec codec = CharCodec.forChar(ch);
                  codes[index] = codec.fromCode((key ^ index) + codec.toCode(ch));
                  index++;
               }

               throw new IllegalStateException(new String(codes, 0, index));
            }
         }

         // setConnectionMode takes the same lock again while connect still holds it, so the lock
         // must allow re-entry by the same thread.
         this.setConnectionMode(Preconditions3.checkNotNull(this.clientMode));
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Accepts only modes 1, 2 and 3; any other value throws an argument error whose message ends
    * with that number. It then records the mode, builds the service if needed, marks the
    * dispatcher connected and calls the service's onStart.
    */
   @Override
   public final void setConnectionMode(int mode) {
      this.lock.lock();

      try {
         boolean validMode = false;
         if (mode == 3 || mode == 1 || mode == 2) {
            validMode = true;
         }

         StringBuilder builder = new StringBuilder(33);
         Preconditions3.checkArgumentWithMessage(
            validMode,
            builder.append(KeyedDecoder.decodeWithPair("", (short)(RandomState.getSeed() ^ 0x47bd), (short)(RandomState.getSeed() ^ 0x51cf)))
               .append(mode)
               .toString()
         );
         this.setCurrentMode(mode);
         this.resetConnection();
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Must run off the main looper. Mode handling matches connect, but it skips setConnectionMode's
    * range check and onStart. It records the mode, marks the dispatcher connected and returns
    * whatever the service's shutdownNow() reports.
    */
   @Override
   public final ConnectionResult blockingConnect() {
      Looper current = Looper.myLooper();
      Looper main = Looper.getMainLooper();
      // Starts true and turns false only when clientId is zero or more and no mode was supplied.
      boolean hasMode = true;
      Preconditions3.checkStateWithMessage(
         current != main,
         TextDecoder.decodeRotated("", (short)(KeyProviderI.seed() ^ 0x3ae1))
      );
      this.lock.lock();

      try {
         if (this.clientId >= 0) {
            if (this.clientMode == null) {
               hasMode = false;
            }

            Preconditions3.checkStateWithMessage(
               hasMode,
               CryptoUtil2.decodeShifted("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x693b))
            );
         } else {
            Integer mode = this.clientMode;
            if (mode == null) {
               this.clientMode = computeMode(this.clients.values(), false);
            } else if (mode.intValue() == 2) {
               short key = (short)(KeyProviderI.seed() ^ 0xab7);
               int[] codes = new int["".length()];
               StringCursor cursor = new StringCursor("");
               int index = 0;
               while (cursor.hasNext()) {
                  int ch = cursor.next();
                  CharCodec codec = CharCodec.forChar(ch);
                  codes[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
                  index++;
               }

               throw new IllegalStateException(new String(codes, 0, index));
            }
         }

         this.setCurrentMode(Preconditions3.checkNotNull(this.clientMode));
         this.callbackDispatcher.markConnected();
         return Preconditions3.checkNotNull(this.connectionState).shutdownNow();
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Must run off the main looper and needs a non-null unit. Unlike blockingConnect, it never
    * checks clientId, so even a controller with a client id gets a computed mode when none is set.
    * The result is the service's awaitStopped(timeout, unit).
    */
   @Override
   public final ConnectionResult blockingConnectWithTimeout(long timeout, TimeUnit unit) {
      Preconditions3.checkStateWithMessage(
         Looper.myLooper() != Looper.getMainLooper(),
         CryptoUtil2.decodeWithKeys("", (short)(SeedState.getSeed() ^ 0xfffff265), (short)(SeedState.getSeed() ^ 0xffffe791))
      );
      Preconditions3.checkNotNullWithMessage(
         unit, DecodingUtils.decodeShort("", (short)(SeedProvider.seed() ^ 0x736c))
      );
      this.lock.lock();

      try {
         Integer mode = this.clientMode;
         if (mode == null) {
            this.clientMode = computeMode(this.clients.values(), false);
         } else if (mode.intValue() == 2) {
            short key1 = (short)(KeyProviderI.seed() ^ 0x2305);
            short key2 = (short)(KeyProviderI.seed() ^ 0x7bf8);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
               int ch = cursor.next();
               CharCodec codec = CharCodec.forChar(ch);
               codes[index] = codec.fromCode(codec.toCode(ch) - (index * key2 ^ key1));
               index++;
            }

            throw new IllegalStateException(new String(codes, 0, index));
         }

         this.setCurrentMode(Preconditions3.checkNotNull(this.clientMode));
         this.callbackDispatcher.markConnected();
         return Preconditions3.checkNotNull(this.connectionState).awaitStopped(timeout, unit);
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Under the lock, it releases pendingOps, pauses the service and releases every listener
    * holder. Each queued call has its callback target cleared and is cancelled, then the queue is
    * cleared. Retry cancellation and the disconnected mark only happen when a service exists. The
    * service itself is kept.
    */
   @Override
   public final void disconnect() {
      this.lock.lock();

      try {
         this.pendingOps.release();
         if (this.connectionState != null) {
            this.connectionState.pause();
         }

         this.listenerRegistry.releaseAll();

         for (ApiCall<?, ?> queued : this.pendingCalls) {
            queued.setCallbackTarget(null);
            queued.cancel();
         }

         this.pendingCalls.clear();
         if (this.connectionState == null) {
            return;
         }

         this.cancelRetry();
         this.callbackDispatcher.markDisconnected();
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * The lock is released between the two calls, so other threads can act in between. connect then
    * rejects a mode change, because setCurrentMode keeps the first mode.
    */
   @Override
   public final void reconnect() {
      this.disconnect();
      this.connect();
   }

   /**
    * Requires isConnecting() and any mode other than 2. It returns a ThreadHandler at once and
    * completes it later through notifyResult. If the registry key is already registered, this
    * controller is used with allowFailure false. Otherwise a separate ApiClient is built on this
    * handler and connected.
    */
   @Override
   public final ResultFuture2<ErrorResult3> connectAsync() {
      Preconditions3.checkStateWithMessage(
         this.isConnecting(),
         KeyedDecoder.decodeSingle("", (short)(SeedProvider.seed() ^ 0x7939))
      );
      Integer mode = this.clientMode;
      boolean notDualMode;
      // Only a mode of exactly 2 is rejected; a null mode passes.
      if (mode != null && mode == 2) {
         notDualMode = false;
      } else {
         notDualMode = true;
      }

      short key1 = (short)(SeedState.getSeed() ^ 0xffffb30a);
      short key2 = (short)(SeedState.getSeed() ^ 0xffffea3a);
      int[] codes = new int["".length()];
      StringCursor cursor = new StringCursor("");
      int index = 0;
      while (cursor.hasNext()) {
         int ch = cursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         int code = codec.toCode(ch);
         short[] masks = KeyTable.MASKS;
         codes[index] = codec.fromCode(code - (masks[index % masks.length] ^ index * key2 + key1));
         index++;
      }

      Preconditions3.checkStateWithMessage(notDualMode, new String(codes, 0, index));
      ThreadHandler result = new ThreadHandler(this);
      if (this.clients.containsKey(ProviderHolder2.registry)) {
         this.notifyResult(this, result, false);
      } else {
         AtomicReference reference = new AtomicReference<>();
         ClientResultCallback callback = new ClientResultCallback(this, reference, result);
         ErrorCodeListener failureListener = new ErrorCodeListener(this, result);
         ApiClient client = new ClientBuilderHelper(this.appContext)
            .withFactory(ProviderHolder2.factory)
            .withCallback(callback)
            .withFailureListener(failureListener)
            .withHandler(this.handler)
            .build();
         // The client goes into the reference held by ClientResultCallback before connect()
         // starts, so the reference is already filled once connection begins.
         reference.set(client);
         client.connect();
      }

      return result;
   }

   /**
    * Only valid when clientId is zero or more: it tells the helper for the activity's host to stop
    * managing that id. Without a client id it always throws IllegalStateException.
    */
   @Override
   public final void attachFragment(FragmentActivity activity) {
      ActivityHost host = new ActivityHost(activity);
      if (this.clientId >= 0) {
         FragmentManagerHelper.forHost(host).stopManaging(this.clientId);
         return;
      }

      short key1 = (short)(SeedProvider.seed() ^ 0x1f1b);
      short key2 = (short)(SeedProvider.seed() ^ 0x6fbd);
      int[] codes = new int["".length()];
      StringCursor cursor = new StringCursor("");
      int index = 0;
      while (cursor.hasNext()) {
         int ch = cursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         int code = codec.toCode(ch);
         short[] masks = KeyTable.MASKS;
         codes[index] = codec.fromCode((masks[index % masks.length] ^ key1 + key1 + index * key2) + code);
         index++;
      }

      throw new IllegalStateException(new String(codes, 0, index));
   }

   /**
    * True only when a service exists and reports isPaused(). getConnectionResult,
    * isClientConnected and connectAsync all gate on this.
    */
   @Override
   public final boolean isConnecting() {
      ManagedService state = this.connectionState;
      return state != null && state.isPaused();
   }

   /**
    * True only when a service exists and reports isRunning(); false before the first
    * setCurrentMode.
    */
   @Override
   public final boolean isInProgress() {
      ManagedService state = this.connectionState;
      return state != null && state.isRunning();
   }

   /**
    * Every caller already holds the lock. The first mode is recorded, and a different later mode
    * throws with both mode names. Example: with mode 1 recorded, a request for 3 fails. The
    * service is built only once. Mode 1 requires some client that needs sign-in and none that
    * provides it. Mode 2 uses DualClientManager only when a client needs sign-in; every other case
    * gets ApiClientImpl.
    */
   private final void setCurrentMode(int mode) {
      if (this.clientMode == null) {
         this.clientMode = mode;
      } else if (this.clientMode != mode) {
         String requested = modeName(mode);
         String existing = modeName(this.clientMode);
         throw new IllegalStateException(
            new StringBuilder(String.valueOf(requested).length() + 51 + String.valueOf(existing).length())
               .append(ReflectionUtil.decodeString("", (short)(RandomSource.nextInt() ^ 0xffffa6aa)))
               .append(requested)
               .append(
                  DecodingUtils.decodeSpread("", (short)(KeyProviderI.seed() ^ 0x70c9), (short)(KeyProviderI.seed() ^ 0xb84))
               )
               .append(existing)
               .toString()
         );
      }

      // An existing service is kept as is, which is how reconnecting after disconnect reuses it.
      if (this.connectionState != null) {
         return;
      }

      boolean anyRequiresSignIn = false;
      boolean anyProvidesSignIn = false;

      // The two flags are computed here for the current clients, in the same way computeMode does.
      for (Bound client : this.clients.values()) {
         if (client.requiresSignIn()) {
            anyRequiresSignIn = true;
         }

         if (client.providesSignIn()) {
            anyProvidesSignIn = true;
         }
      }

      // clientMode is non-null here, so the switch can unbox it safely.
      switch (this.clientMode) {
         case 1: {
            if (!anyRequiresSignIn) {
               short key1 = (short)(RandomState.getSeed() ^ 0x4b13);
               short key2 = (short)(RandomState.getSeed() ^ 0x28a5);
               int[] codes = new int["".length()];
               StringCursor cursor = new StringCursor("");
               int index = 0;
               while (cursor.hasNext()) {
                  int ch = cursor.next();
                  CharCodec codec = CharCodec.forChar(ch);
                  codes[index] = codec.fromCode((index * key2 ^ key1) + codec.toCode(ch));
                  index++;
               }

               throw new IllegalStateException(new String(codes, 0, index));
            }

            if (anyProvidesSignIn) {
               throw new IllegalStateException(
                  KeyedDecoder.decodeWithPair("", (short)(SecureRandomSource.getSeedInt() ^ 0xffffd27d), (short)(SecureRandomSource.getSeedInt() ^ 0xffff838d))
               );
            }
            break;
         }
         case 2:
            if (anyRequiresSignIn) {
               this.connectionState = DualClientManager.create(
                  this.appContext,
                  this,
                  this.lock,
                  this.looper,
                  this.availability,
                  this.clients,
                  this.clientSettings,
                  this.requiresSignIn,
                  this.clientBuilder,
                  this.signInCallbacks
               );
               return;
            }
            break;
         default:
            break;
      }

      // Also reached for mode 2 when no client needs sign-in, and for mode 3. This controller is
      // passed both as owner and as the last argument.
      this.connectionState = new ApiClientImpl(
         this.appContext,
         this,
         this.lock,
         this.looper,
         this.availability,
         this.clients,
         this.clientSettings,
         this.requiresSignIn,
         this.clientBuilder,
         this.signInCallbacks,
         this
      );
   }

   /**
    * Marks the dispatcher connected before starting the service. It requires a service and throws
    * through checkNotNull without one.
    */
   private final void resetConnection() {
      this.callbackDispatcher.markConnected();
      Preconditions3.checkNotNull(this.connectionState).onStart();
   }

   /**
    * Reached through resetFrom; under the lock it restarts the service only if a retry is still
    * pending.
    */
   private final void resetIfRetrying() {
      this.lock.lock();

      try {
         if (this.retrying) {
            this.resetConnection();
         }
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Reached through cancelAndReset; it restarts only when cancelRetry actually cancelled
    * something, so a second delivery does nothing.
    */
   private final void resetAfterCancel() {
      this.lock.lock();

      try {
         if (this.cancelRetry()) {
            this.resetConnection();
         }
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Returns false, changing nothing, when no retry is pending. Otherwise it clears the flag,
    * drops both timer messages and unregisters the update receiver. The true result tells callers
    * that a retry was stopped.
    */
   public final boolean cancelRetry() {
      if (!this.retrying) {
         return false;
      } else {
         this.retrying = false;
         this.handler.removeMessages(2);
         this.handler.removeMessages(1);
         if (this.connectionTimer != null) {
            this.connectionTimer.unregister();
            this.connectionTimer = null;
         }

         return true;
      }
   }

   /**
    * Connection listeners, added here or in the constructor, are stored in the dispatcher; the
    * failure listeners below are kept in a separate set of callbacks.
    */
   @Override
   public final void addConnectionCallback(ClientCallbacks2 listener) {
      this.callbackDispatcher.addListener(listener);
   }

   @Override
   public final boolean hasConnectionCallback(ClientCallbacks2 listener) {
      return this.callbackDispatcher.containsListener(listener);
   }

   @Override
   public final void removeConnectionCallback(ClientCallbacks2 listener) {
      this.callbackDispatcher.removeListener(listener);
   }

   @Override
   public final void addConnectionFailedListener(Callback4 listener) {
      this.callbackDispatcher.addCallback(listener);
   }

   @Override
   public final boolean hasConnectionFailedListener(Callback4 listener) {
      return this.callbackDispatcher.containsCallback(listener);
   }

   @Override
   public final void removeConnectionFailedListener(Callback4 listener) {
      this.callbackDispatcher.removeCallback(listener);
   }

   /**
    * Runs every queued call through executeRequest, then dispatches the connected event with the
    * bundle. If a retry is pending, the first executeRequest fails and empties the whole queue, so
    * the loop ends after one pass. With no service, executeRequest throws.
    */
   @Override
   public final void onSaveState(Bundle bundle) {
      while (!this.pendingCalls.isEmpty()) {
         this.executeRequest(this.pendingCalls.remove());
      }

      this.callbackDispatcher.dispatchConnected(bundle);
   }

   /**
    * Cancels any retry unless availability reports this error code as coming from an update in
    * progress. Listeners are told of the failure only when no retry remains pending, so an update
    * failure during a retry stays silent.
    */
   @Override
   public final void onCommand(ConnectionResult result) {
      if (!this.availability.isPlayServicesUpdating(this.appContext, result.getErrorCode())) {
         this.cancelRetry();
      }

      if (!this.retrying) {
         this.callbackDispatcher.dispatchEvent(result);
         this.callbackDispatcher.markDisconnected();
      }
   }

   /**
    * Code 1 with remote false starts a retry when none is pending. It registers an update receiver
    * once, only when not legacy; a SecurityException leaves none. It then posts timers 1 and 2.
    * Pending operations are failed and the suspension is dispatched either way. Code 2 restarts
    * the service at once.
    */
   @Override
   public final void onStateChanged(int code, boolean remote) {
      if (code == 1 && !remote && !this.retrying) {
         this.retrying = true;
         if (this.connectionTimer == null && !AppInfoUtil.isLegacy()) {
            try {
               this.connectionTimer = this.availability
                  .registerUpdateReceiver(this.appContext.getApplicationContext(), new OwnerTask(this));
            } catch (SecurityException e) {
            }
         }

         this.handler.sendMessageDelayed(this.handler.obtainMessage(1), this.connectTimeoutMs);
         this.handler.sendMessageDelayed(this.handler.obtainMessage(2), this.pollIntervalMs);
      }

      // Copying to an array first keeps the loop stable even if setFailure changes the pending
      // collection.
      PendingResultBase[] results = this.pendingOps.pending.toArray(new PendingResultBase[0]);
      for (PendingResultBase result : results) {
         result.setFailure(PendingOps.FAILURE_STATUS);
      }

      this.callbackDispatcher.dispatchSuspended(code);
      this.callbackDispatcher.markDisconnected();
      if (code == 2) {
         this.resetConnection();
      }
   }

   @Override
   public final Context getContext() {
      return this.appContext;
   }

   @Override
   public final Looper getLooper() {
      return this.looper;
   }

   /**
    * False whenever no service exists; otherwise the service decides whether it supports the
    * event.
    */
   @Override
   public final boolean isWaitingFor(CallbackRequest callbackInfo) {
      ManagedService state = this.connectionState;
      return state != null && state.isSupportedEvent(callbackInfo);
   }

   /**
    * Does nothing before the first setCurrentMode has built a service.
    */
   @Override
   public final void startClient() {
      ManagedService state = this.connectionState;
      if (state != null) {
         state.resume();
      }
   }

   /**
    * The set is created on first use; because it is a HashSet, adding the same future twice keeps
    * a single entry.
    */
   @Override
   public final void addStatusListener(ResultFuture future) {
      this.lock.lock();

      try {
         if (this.statusListeners == null) {
            this.statusListeners = new HashSet<>();
         }

         this.statusListeners.add(future);
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * Under the lock, a never-created set or an unknown future only logs a wtf entry with a stack
    * trace. Removing the last listener stops the service. hasStatusListeners takes the lock again,
    * which again needs a lock the same thread can re-enter.
    */
   @Override
   public final void removeStatusListener(ResultFuture future) {
      this.lock.lock();

      try {
         Set<ResultFuture> listeners = this.statusListeners;
         String tag = DecodingUtils.decodeTag("", (short)(KeyProviderB.seed() ^ 0xffffec18), (short)(KeyProviderB.seed() ^ 0xffffc64d));
         if (listeners == null) {
            Log.wtf(
               tag,
               ReflectionUtil.decodeString("", (short)(RandomState.getSeed() ^ 0x648d)),
               new Exception()
            );
         } else if (!listeners.remove(future)) {
            short key1 = (short)(SeedState.getSeed() ^ 0xffffae90);
            short key2 = (short)(SeedState.getSeed() ^ 0xffffd855);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
               int ch = cursor.next();
               CharCodec codec = CharCodec.forChar(ch);
               codes[index] = codec.fromCode(codec.toCode(ch) - (key1 + index) - key2);
               index++;
            }

            Log.wtf(tag, new String(codes, 0, index), new Exception());
         } else if (!this.hasStatusListeners()) {
            ManagedService state = this.connectionState;
            if (state != null) {
               state.stop();
            }
         }
      } finally {
         this.lock.unlock();
      }
   }

   /**
    * False both when the set was never created and when it is empty.
    */
   private final boolean hasStatusListeners() {
      this.lock.lock();

      boolean empty;
      try {
         Set<ResultFuture> listeners = this.statusListeners;
         if (listeners == null) {
            return false;
         }

         empty = listeners.isEmpty();
      } finally {
         this.lock.unlock();
      }

      return !empty;
   }

   /**
    * Collects dump output into a string, with no file descriptor or arguments; getConnectionResult
    * logs it.
    */
   public final String dumpToString() {
      StringWriter stringWriter = new StringWriter();
      this.dump("", null, new PrintWriter(stringWriter), null);
      return stringWriter.toString();
   }

   /**
    * Writes the context, the retry flag, the queued call count and the tracked operation count. It
    * then lets the service append its own state, when one exists. The method takes no lock, so the
    * values can change while they are printed.
    */
   @Override
   public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
      PrintWriter prefixed = writer.append(prefix);
      short contextKey1 = (short)(KeyProviderB.seed() ^ 0xfffff7a8);
      short contextKey2 = (short)(KeyProviderB.seed() ^ 0xffffb336);
      int[] contextCodes = new int["".length()];
      StringCursor contextCursor = new StringCursor("");
      int contextIndex = 0;
      while (contextCursor.hasNext()) {
         int ch = contextCursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         contextCodes[contextIndex] = codec.fromCode((contextIndex * contextKey2 ^ contextKey1) + codec.toCode(ch));
         contextIndex++;
      }

      prefixed.append(new String(contextCodes, 0, contextIndex)).println(this.appContext);
      writer.append(prefix)
         .append(ReflectionUtil.decodeString("", (short)(SeedState.getSeed() ^ 0xffff86b7)))
         .print(this.retrying);
      short queueKey1 = (short)(KeyProviderB.seed() ^ 0xffffdebf);
      short queueKey2 = (short)(KeyProviderB.seed() ^ 0xffffd1bb);
      int[] queueCodes = new int["".length()];
      StringCursor queueCursor = new StringCursor("");
      int queueIndex = 0;
      while (queueCursor.hasNext()) {
         int ch = queueCursor.next();
         CharCodec codec = CharCodec.forChar(ch);
         queueCodes[queueIndex] = codec.fromCode(codec.toCode(ch) - (queueKey1 + queueIndex) - queueKey2);
         queueIndex++;
      }

      writer.append(new String(queueCodes, 0, queueIndex)).print(this.pendingCalls.size());
      PendingOps ops = this.pendingOps;
      writer.append(TextDecoder.decodeMasked("", (short)(KeyProviderI.seed() ^ 0x4a8e))).println(ops.pending.size());
      ManagedService state = this.connectionState;
      if (state != null) {
         state.dump(prefix, fd, writer, args);
      }
   }

   /**
    * Returns 3 when no client requires sign-in, even when the iterable is empty. When some client
    * does, it returns 2 only if some client also provides sign-in and startAutoManage is true,
    * otherwise 1. Example: clients A (requires) and B (provides) give 2 with true and 1 with
    * false.
    */
   public static int computeMode(Iterable<Bound> factories, boolean startAutoManage) {
      boolean anyRequiresSignIn = false;
      boolean anyProvidesSignIn = false;

      for (Bound client : factories) {
         if (client.requiresSignIn()) {
            anyRequiresSignIn = true;
         }

         if (client.providesSignIn()) {
            anyProvidesSignIn = true;
         }
      }

      if (anyRequiresSignIn) {
         return anyProvidesSignIn && startAutoManage ? 2 : 1;
      } else {
         return 3;
      }
   }

   /**
    * Lets other classes trigger the restart-if-retrying path.
    */
   public static void resetFrom(ConnectionController controller) {
      controller.resetIfRetrying();
   }

   /**
    * Lets other classes cancel a pending retry and restart the service in one locked step.
    */
   public static void cancelAndReset(ConnectionController controller) {
      controller.resetAfterCancel();
   }

   /**
    * Always passes true for allowFailure, whatever value b holds.
    */
   public static void notifyResultFrom(ConnectionController controller, ApiClient client, ThreadHandler future, boolean b) {
      controller.notifyResult(client, future, true);
   }

   public static Context getContextOf(ConnectionController controller) {
      return controller.appContext;
   }

   /**
    * Gives the mode names used in setCurrentMode's mismatch message. Values other than 1, 2 and 3
    * map to a shared fallback text.
    */
   public static String modeName(int mode) {
      switch (mode) {
         case 1: {
            short key1 = (short)(RandomState.getSeed() ^ 0x871);
            short key2 = (short)(RandomState.getSeed() ^ 0x4406);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
               int ch = cursor.next();
               CharCodec codec = CharCodec.forChar(ch);
               codes[index] = codec.fromCode(key1 + index + codec.toCode(ch) + key2);
               index++;
            }

            return new String(codes, 0, index);
         }
         case 2: {
            short key1 = (short)(SeedProvider.seed() ^ 0x38dd);
            short key2 = (short)(SeedProvider.seed() ^ 0x4604);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
               int ch = cursor.next();
               CharCodec codec = CharCodec.forChar(ch);
               codes[index] = codec.fromCode(codec.toCode(ch) - (key1 + index) + key2);
               index++;
            }

            return new String(codes, 0, index);
         }
         case 3:
            return CryptoUtil2.decodeXorString("", (short)(SeedState.getSeed() ^ 0xffff955d));
         default:
            return TextDecoder.decodeMasked("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x57a5));
      }
   }

   /**
    * Fetches the result source for apiClient from ProviderHolder2.codec. It subscribes a handler
    * that carries this controller, the future, the flag and the client.
    */
   private final void notifyResult(ApiClient apiClient, ThreadHandler future, boolean allowFailure) {
      ProviderHolder2.codec.fetch(apiClient).subscribe(new DelegatingEventHandler(this, future, allowFailure, apiClient));
   }
}
