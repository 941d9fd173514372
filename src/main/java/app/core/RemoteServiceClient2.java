/*
 * Base client that binds to a remote Android service, wraps the returned binder as T and tracks
 * the link in a five-value state kept in connectionState under stateLock. connect() asks
 * apiAvailability whether the installed service is new enough; on an error it posts a resolution
 * message, otherwise it moves to state 2, and setState then builds a Setting, creates a
 * BeaconServiceConnection and asks serviceRegistry to bind it. Results from the binder side come
 * back as handler messages (what 1, 3, 4, 5, 6, 7) whose arg1 is the connectionSequence value at
 * the time they were made; disconnect() and rebinding increment that counter. Once a
 * RemoteInterface2 stub is stored under binderLock, requestRemoteService sends it a ServiceRequest
 * assembled from the subclass hooks. The static accessors at the end let helper classes that
 * receive `this` read and change the private state.
 */
package app.core;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses must supply getSessionPackage, getServiceAction and createServiceInterface; every
 * other hook has a default that the connection and request paths read.
 */
public abstract class RemoteServiceClient2<T extends IInterface> {
   /**
    * connectionState holds 1 to 5: 1 disconnected, 2 and 3 binding (3 is the local sub-package
    * path), 4 connected with a service, 5 dead.
    */
   public static final int STATE_DISCONNECTED = 1;
   public static final int STATE_CONNECTED = 4;
   public static final int STATE_DEAD = 5;
   /**
    * Two entries, filled once in the static initializer.
    */
   public static final String[] FEATURE_KEYS;
   public static final String START_SERVICE_ACTION;
   public static final String SERVICE_PACKAGE;
   /**
    * A single shared zero-length array, returned by getFeatures and put into every ServiceRequest
    * as contextItems.
    */
   public static final VersionedName[] EMPTY_FEATURES;
   public final Context context;
   public final Looper looper;
   public final Handler handler;
   public final ServiceBinder2 serviceRegistry;
   public final GoogleServicesAvailability apiAvailability;
   public final String classNameOverride;
   public final int clientId;
   public final LifecycleListener3 connectionCallbacks;
   public final ConnectionFailedListener connectionFailedListener;
   /**
    * Guards connectionState and remoteService, and in setState also currentConnection and
    * currentConnectionSpec.
    */
   public final Object stateLock;
   /**
    * Guards serviceStub; requestRemoteService holds it across the remote getService call, so
    * disconnect waits until that call returns.
    */
   public final Object binderLock;
   /**
    * Guarded by its own monitor: disconnect synchronizes on the list, and getListeners hands out
    * the live list, so callers should lock it the same way.
    */
   public final ArrayList<CallbackProxy<?>> listeners;
   public int connectionState;
   /**
    * setState allows a non-null value only together with state 4, so outside state 4 this is
    * always null.
    */
   public T remoteService;
   public RemoteInterface2 serviceStub;
   public ConnectionResult remoteInfo;
   /**
    * Set once the client has been in state 3 when a status is sent; after that isServiceInstalled
    * always returns false, so the local path is not offered again.
    */
   public boolean useFallbackConnect;
   /**
    * Volatile so a tag written by disconnectWithTag on one thread is seen by getConnectionTag on
    * another.
    */
   public volatile String connectionTag;
   /**
    * Volatile and read only once per call in getAvailableFeatures; written through
    * setServiceBindingStatic.
    */
   public volatile BundleParcel serviceBinding;
   /**
    * Incremented on disconnect and when setState replaces a live connection; messages and
    * callbacks carry the value read when they were created.
    */
   public AtomicInteger connectionSequence;
   public BeaconServiceConnection currentConnection;
   public Setting currentConnectionSpec;
   public ResultCallback resultCallback;
   /**
    * These timestamps and the cause and version values are only written by the record hooks and
    * only read by dump, which skips any time that is still 0.
    */
   public long lastConnectedTime;
   public long lastSuspendedTime;
   public int lastSuspendedCause;
   public long lastInfoTime;
   public int remoteVersion;

   /**
    * Uses the process-wide ServiceBinder2 and GoogleServicesAvailability instances and rejects
    * null callbacks before delegating; the Handler constructor below does not check them.
    */
   public RemoteServiceClient2(Context context, Looper looper, int clientId, LifecycleListener3 connectionCallbacks, ConnectionFailedListener connectionFailedListener, String classNameOverride) {
      this(context, looper, ServiceBinder2.getInstance(context), GoogleServicesAvailability.getInstance(), clientId, Preconditions3.checkNotNull(connectionCallbacks), Preconditions3.checkNotNull(connectionFailedListener), classNameOverride);
   }

   public RemoteServiceClient2(Context context, Looper looper, ServiceBinder2 registry, GoogleServicesAvailability apiAvailability, int clientId, LifecycleListener3 connectionCallbacks, ConnectionFailedListener connectionFailedListener, String classNameOverride) {
      // These fields are reset here and in the Handler constructor below, so both start in state 1
      // with sequence 0, no stub and no tag.
      this.connectionTag = null;
      this.stateLock = new Object();
      this.binderLock = new Object();
      this.listeners = new ArrayList<>();
      this.connectionState = 1;
      this.remoteInfo = null;
      this.useFallbackConnect = false;
      this.serviceBinding = null;
      this.connectionSequence = new AtomicInteger(0);
      // Each null-check message in this constructor is built before its check, either by a
      // CharStream and CharCodec loop that mixes a key and the character index into each code
      // point, or by a decoder helper, so the work is done even when the argument is non-null.
      short contextKey = (short)(ThetaKey.value() ^ 0xffff8f0d);
      int[] contextChars = new int["".length()];
      CharStream contextStream = new CharStream("");
      int contextIndex = 0;
      while(contextStream.hasNext()) {
         int charCode = contextStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         int charValue = codec.toCode(charCode);
         short[] table = KeyTable.VALUES;
         contextChars[contextIndex] = codec.fromCode((table[contextIndex % table.length] ^ contextKey + contextKey + contextIndex) + charValue);
         ++contextIndex;
      }
      // context is checked first because getLogTag, requestRemoteService and setState all use it
      // later without any null test.
      this.context = Preconditions3.checkNotNullWithMessage(context, new String(contextChars, 0, contextIndex));
      this.looper = Preconditions3.checkNotNullWithMessage(looper, LabelDecoder.decode("", (short)(GammaKey.value() ^ 0xffff8bd7)));
      short registryKey = (short)(GammaKey.value() ^ 0xffffd531);
      int[] registryChars = new int["".length()];
      CharStream registryStream = new CharStream("");
      int registryIndex = 0;
      while(registryStream.hasNext()) {
         int charCode = registryStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         registryChars[registryIndex] = codec.fromCode(registryKey + registryKey + registryKey + registryIndex + codec.toCode(charCode));
         ++registryIndex;
      }
      this.serviceRegistry = Preconditions3.checkNotNullWithMessage(registry, new String(registryChars, 0, registryIndex));
      this.apiAvailability = Preconditions3.checkNotNullWithMessage(apiAvailability, LabelDecoder.decodePair("", (short)(DeltaKey.value() ^ 0xffff8d3c), (short)(DeltaKey.value() ^ 0xffff8e43)));
      // The handler is created on the given looper and passed this instance, so every message
      // posted by the methods below runs on that looper's thread.
      this.handler = new ClientHandler(this, looper);
      this.clientId = clientId;
      this.connectionCallbacks = connectionCallbacks;
      this.connectionFailedListener = connectionFailedListener;
      this.classNameOverride = classNameOverride;
   }

   /**
    * Here the caller supplies the handler; the looper is taken from it and classNameOverride is
    * left null, so getLogTag falls back to the context class name.
    */
   public RemoteServiceClient2(Context context, Handler handler, ServiceBinder2 registry, GoogleServicesAvailability apiAvailability, int clientId, LifecycleListener3 connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
      this.connectionTag = null;
      this.stateLock = new Object();
      this.binderLock = new Object();
      this.listeners = new ArrayList<>();
      this.connectionState = 1;
      this.remoteInfo = null;
      this.useFallbackConnect = false;
      this.serviceBinding = null;
      this.connectionSequence = new AtomicInteger(0);
      short contextKey = (short)(EpsilonKey.value() ^ 0xffffab23);
      int[] contextChars = new int["".length()];
      CharStream contextStream = new CharStream("");
      int contextIndex = 0;
      while(contextStream.hasNext()) {
         int charCode = contextStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         contextChars[contextIndex] = codec.fromCode(codec.toCode(charCode) - (contextKey + contextKey + contextKey + contextIndex));
         ++contextIndex;
      }
      this.context = Preconditions3.checkNotNullWithMessage(context, new String(contextChars, 0, contextIndex));
      short handlerKey = (short)(GammaKey.value() ^ 0xffffecac);
      int[] handlerChars = new int["".length()];
      CharStream handlerStream = new CharStream("");
      int handlerIndex = 0;
      while(handlerStream.hasNext()) {
         int charCode = handlerStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         int charValue = codec.toCode(charCode);
         short[] table = KeyTable.VALUES;
         handlerChars[handlerIndex] = codec.fromCode(charValue - (table[handlerIndex % table.length] ^ handlerKey + handlerIndex));
         ++handlerIndex;
      }
      this.handler = Preconditions3.checkNotNullWithMessage(handler, new String(handlerChars, 0, handlerIndex));
      // Runs only after the handler has passed its null check, so a null handler fails with the
      // check's message rather than a NullPointerException from getLooper.
      this.looper = handler.getLooper();
      short registryKey = (short)(ZetaKey.value() ^ 0x3c19);
      short registryOffset = (short)(ZetaKey.value() ^ 0x84b);
      int[] registryChars = new int["".length()];
      CharStream registryStream = new CharStream("");
      int registryIndex = 0;
      while(registryStream.hasNext()) {
         int charCode = registryStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         registryChars[registryIndex] = codec.fromCode(codec.toCode(charCode) - (registryKey + registryIndex) + registryOffset);
         ++registryIndex;
      }
      this.serviceRegistry = Preconditions3.checkNotNullWithMessage(registry, new String(registryChars, 0, registryIndex));
      this.apiAvailability = Preconditions3.checkNotNullWithMessage(apiAvailability, MessageDecoder.decodePair("", (short)(ZetaKey.value() ^ 0x2b57), (short)(ZetaKey.value() ^ 0x4635)));
      this.clientId = clientId;
      this.connectionCallbacks = connectionCallbacks;
      this.connectionFailedListener = connectionFailedListener;
      this.classNameOverride = null;
   }

   /**
    * Used as the tag for every bind request in setState; with no override it is the runtime class
    * of the context, for example an Activity subclass.
    */
   private final String getLogTag() {
      return this.classNameOverride == null ? this.context.getClass().getName() : this.classNameOverride;
   }

   /**
    * True only in state 4, the only state setState lets hold a non-null remoteService.
    */
   public boolean isConnected() {
      synchronized(this.stateLock) {
         return this.connectionState == 4;
      }
   }

   /**
    * States 2 and 3 both mean a bind request is outstanding; 3 is the local sub-package variant.
    */
   public boolean isConnecting() {
      synchronized(this.stateLock) {
         return this.connectionState == 2 || this.connectionState == 3;
      }
   }

   private final boolean isLocalConnectionState() {
      synchronized(this.stateLock) {
         return this.connectionState == 3;
      }
   }

   /**
    * The tag is stored before the teardown so it can already be read when disconnect's state
    * change runs.
    */
   public void disconnectWithTag(String tag) {
      this.connectionTag = tag;
      this.disconnect();
   }

   /**
    * The sequence is incremented first, so anything created with the old value, such as a pending
    * ServiceBinderCallback or handler message, no longer matches connectionSequence. Listeners are
    * then released, the stub dropped and state 1 set, which hands currentConnection back to the
    * registry. On an idle client the list is empty and currentConnection is null, so only the
    * state is written.
    */
   public void disconnect() {
      this.connectionSequence.incrementAndGet();
      synchronized(this.listeners) {
         // The size is read once under the lock, and no other code that keeps to the list's
         // monitor can add to it during the loop.
         int size = this.listeners.size();

         for(int i = 0; i < size; ++i) {
            this.listeners.get(i).release();
         }

         this.listeners.clear();
      }

      // Taken separately from stateLock, so for a short time the stub is already null while the
      // state is still the old one.
      synchronized(this.binderLock) {
         this.serviceStub = null;
      }

      this.setState(1, null);
   }

   public String getConnectionTag() {
      return this.connectionTag;
   }

   /**
    * Message 6 carries the current sequence in arg1 and the error in arg2; for example
    * requestRemoteService sends 3 when the stub's process has died.
    */
   public void notifyFailed(int errorCode) {
      this.handler.sendMessage(this.handler.obtainMessage(6, this.connectionSequence.get(), errorCode));
   }

   /**
    * Sends message 4 normally; if the client is in state 3 it sends message 5 instead and sets
    * useFallbackConnect, which makes the next isServiceInstalled return false. arg2 is always 16
    * and arg1 the current sequence.
    */
   private final void sendConnectionStatus(int code) {
      boolean localConnection = this.isLocalConnectionState();
      int status = 4;
      if(localConnection) {
         status = 5;
         this.useFallbackConnect = true;
      }

      this.handler.sendMessage(this.handler.obtainMessage(status, this.connectionSequence.get(), 16));
   }

   /**
    * The callback is stored before the message is posted so the handler can find it. Message 3
    * carries sequence, error code and the optional PendingIntent as obj.
    */
   public void connectWithResolution(ResultCallback callback, int code, PendingIntent intent) {
      short callbackKey = (short)(EpsilonKey.value() ^ 0xffffcc7f);
      int[] callbackChars = new int["".length()];
      CharStream callbackStream = new CharStream("");
      int callbackIndex = 0;
      while(callbackStream.hasNext()) {
         int charCode = callbackStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         callbackChars[callbackIndex] = codec.fromCode(codec.toCode(charCode) - (callbackKey + callbackKey + callbackKey + callbackIndex));
         ++callbackIndex;
      }
      this.resultCallback = Preconditions3.checkNotNullWithMessage(callback, new String(callbackChars, 0, callbackIndex));
      this.handler.sendMessage(this.handler.obtainMessage(3, this.connectionSequence.get(), code, intent));
   }

   public final Context getContext() {
      return this.context;
   }

   public final Looper getLooper() {
      return this.looper;
   }

   /**
    * Default for the ServiceRequest's specialItems; subclasses override it to advertise features.
    */
   public VersionedName[] getFeatures() {
      return EMPTY_FEATURES;
   }

   /**
    * A new Bundle on each call, used as the request's extras, so a subclass can fill it without
    * affecting other requests.
    */
   public Bundle createServiceArgs() {
      return new Bundle();
   }

   /**
    * Message 1 wraps type, binder and extras in a RemoteServiceClient tied to this client; arg2 is
    * fixed at -1. requestRemoteService uses type 8 with a null binder on a remote failure.
    */
   public void postServiceBinder(int type, IBinder binder, Bundle extra, int sequenceNumber) {
      this.handler.sendMessage(this.handler.obtainMessage(1, sequenceNumber, -1, new RemoteServiceClient(this, type, binder, extra)));
   }

   /**
    * Message 7 wraps the type in a ScanCallbackImpl with a null second argument; setState posts
    * type 16 here when bindService returns false.
    */
   public final void postErrorNotification(int type, Bundle extra, int sequenceNumber) {
      this.handler.sendMessage(this.handler.obtainMessage(7, sequenceNumber, -1, new ScanCallbackImpl(this, type, null)));
   }

   /**
    * Any state other than 4 throws IllegalStateException, including 2 and 3 while a bind is still
    * in progress.
    */
   public final void checkConnectedOrThrow() {
      if(!this.isConnected()) {
         short messageKey = (short)(GammaKey.value() ^ 0xfffff92e);
         short messageStep = (short)(GammaKey.value() ^ 0xffffeef2);
         int[] messageChars = new int["".length()];
         CharStream messageStream = new CharStream("");
         int messageIndex = 0;
         while(messageStream.hasNext()) {
            int charCode = messageStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            messageChars[messageIndex] = codec.fromCode((messageIndex * messageStep ^ messageKey) + codec.toCode(charCode));
            ++messageIndex;
         }
         throw new IllegalStateException(new String(messageChars, 0, messageIndex));
      }
   }

   /**
    * Both checks run under stateLock, so state and service are read together; state 5 gives
    * DeadObjectException and any other non-4 state gives IllegalStateException. The nested
    * isConnected call takes the same lock again, which Java monitors allow on the same thread.
    */
   public final T getConnectedService() throws DeadObjectException {
      synchronized(this.stateLock) {
         if(this.connectionState == 5) {
            throw new DeadObjectException();
         } else {
            this.checkConnectedOrThrow();
            return Preconditions3.checkNotNullWithMessage(this.remoteService, TextDecoder.decodeMixed("", (short)(DeltaKey.value() ^ 0xffffadbd), (short)(DeltaKey.value() ^ 0xffffc66c)));
         }
      }
   }

   /**
    * Builds the request from the subclass hooks, then sends it through the stub if one exists.
    * Failures are mapped: a dead binder sends message 6 with code 3, a SecurityException reaches
    * the caller, and any other remote or runtime error posts message 1 with type 8.
    */
   public void requestRemoteService(ServiceCallbacks callbacks, Set<ServiceName> scopes) {
      Bundle args = this.createServiceArgs();
      ServiceRequest serviceRequest = new ServiceRequest(this.clientId);
      serviceRequest.callingPackage = this.context.getPackageName();
      serviceRequest.extras = args;
      // With null scopes the permissions field is left as the ServiceRequest constructor set it.
      if(scopes != null) {
         serviceRequest.permissions = scopes.toArray(new ServiceName[scopes.size()]);
      }

      // Account-auth clients always send an account, built from fixed values when getAccount
      // returns null, and only this branch attaches the callbacks binder.
      if(this.requiresAccountAuth()) {
         Account account = this.getAccount();
         if(account == null) {
            account = new Account(LabelDecoder.decodePair("", (short)(GammaKey.value() ^ 0xfffffa85), (short)(GammaKey.value() ^ 0xffffaf2a)), TextDecoder.decode("", (short)(AlphaKey.value() ^ 0x2aa6)));
         }

         serviceRequest.account = account;
         if(callbacks != null) {
            serviceRequest.callback = callbacks.asBinder();
         }
      } else if(this.usesAccountFromClient()) {
         serviceRequest.account = this.getAccount();
      }

      serviceRequest.contextItems = EMPTY_FEATURES;
      serviceRequest.specialItems = this.getFeatures();

      // Only sets the flag; with the default hook it stays at whatever ServiceRequest starts with.
      if(this.requiresSubscription()) {
         serviceRequest.dryRun = true;
      }

      try {
         // The stub is read and used under binderLock, so a concurrent disconnect cannot clear it
         // between the null test and the remote call.
         synchronized(this.binderLock) {
            if(this.serviceStub != null) {
               // The callback captures the current sequence, so its result can be told apart from
               // one that arrives after a disconnect or rebind.
               this.serviceStub.getService(new ServiceBinderCallback(this, this.connectionSequence.get()), serviceRequest);
               return;
            } else {
               // Without a stub the request is dropped after a warning; no failure message is
               // posted, so callers see no callback.
               String tag = WordDecoder.decodePair("", (short)(EtaKey.value() ^ 0x607a), (short)(EtaKey.value() ^ 0x8bf));
               short messageKey = (short)(ZetaKey.value() ^ 0x37c8);
               int[] messageChars = new int["".length()];
               CharStream messageStream = new CharStream("");
               int messageIndex = 0;
               while(messageStream.hasNext()) {
                  int charCode = messageStream.next();
                  CharCodec codec = CharCodec.forChar(charCode);
                  messageChars[messageIndex] = codec.fromCode(codec.toCode(charCode) - (messageKey ^ messageIndex));
                  ++messageIndex;
               }
               Log.w(tag, new String(messageChars, 0, messageIndex));
               return;
            }
         }
      } catch (DeadObjectException e) {
         Log.w(TagDecoder.decode("", (short)(GammaKey.value() ^ 0xffffca26)), StringDecoder.decodePair("", (short)(ZetaKey.value() ^ 0x1fea), (short)(ZetaKey.value() ^ 0xf94)), e);
         this.notifyFailed(3);
      } catch (SecurityException e) {
         throw e;
      } catch (RemoteException | RuntimeException e) {
         Log.w(PhraseDecoder.decodePair("", (short)(GammaKey.value() ^ 0xffffa2e6), (short)(GammaKey.value() ^ 0xffffa8f6)), MessageDecoder.decode("", (short)(GammaKey.value() ^ 0xfffff5e9)), e);
         // A null binder with type 8 is posted so failures are reported on the handler thread like
         // a normal binder result.
         this.postServiceBinder(8, null, null, this.connectionSequence.get());
      }
   }

   public void dispatchConnectionRequest(ConnectionRequest request) {
      request.dispatch();
   }

   /**
    * The default always throws UnsupportedOperationException; subclasses that need an intent must
    * override it.
    */
   public Intent getUnsupportedIntent() {
      short messageKey = (short)(AlphaKey.value() ^ 0x6d35);
      int[] messageChars = new int["".length()];
      CharStream messageStream = new CharStream("");
      int messageIndex = 0;
      while(messageStream.hasNext()) {
         int charCode = messageStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         messageChars[messageIndex] = codec.fromCode(messageKey + messageKey + messageIndex + codec.toCode(charCode));
         ++messageIndex;
      }
      throw new UnsupportedOperationException(new String(messageChars, 0, messageIndex));
   }

   /**
    * Returns the shared immutable empty set, so callers must not add to it.
    */
   public Set<ServiceName> getScopes() {
      return Collections.emptySet();
   }

   /**
    * A non-zero code from apiAvailability means the service is missing or older than
    * getMinApkVersion. Setting state 1 first hands back any live connection, then the error is
    * reported through message 3. With code 0 the client moves to state 2 and setState starts the
    * bind.
    */
   public void connect() {
      int error = this.apiAvailability.getErrorCodeForVersion(this.context, this.getMinApkVersion());
      if(error != 0) {
         this.setState(1, null);
         this.connectWithResolution(new ForwardingListener2(this), error, null);
      } else {
         this.connectWithCallback(new ForwardingListener2(this));
      }
   }

   /**
    * The callback must be stored before setState, since the bind it starts can complete and look
    * for resultCallback.
    */
   public void connectWithCallback(ResultCallback callback) {
      this.resultCallback = Preconditions3.checkNotNullWithMessage(callback, PhraseDecoder.decode("", (short)(EpsilonKey.value() ^ 0xffffc250)));
      this.setState(2, null);
   }

   /**
    * Writes a one-shot diagnostic: state label, service action with the service binder's identity
    * hash, the stub's identity hash, then connected, suspended and info times with their formatted
    * dates. State and service are snapshotted under stateLock and the stub separately under
    * binderLock, so the two parts can come from different moments.
    */
   public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
      int currentConnectionState;
      IInterface localService;
      synchronized(this.stateLock) {
         currentConnectionState = this.connectionState;
         localService = this.remoteService;
      }

      RemoteInterface2 remoteService;
      synchronized(this.binderLock) {
         remoteService = this.serviceStub;
      }

      PrintWriter stateWriter = writer.append(prefix);
      short stateKey = (short)(ThetaKey.value() ^ 0xffff9857);
      short stateOffset = (short)(ThetaKey.value() ^ 0xffff91b4);
      int[] stateChars = new int["".length()];
      CharStream stateStream = new CharStream("");
      int stateIndex = 0;
      while(stateStream.hasNext()) {
         int charCode = stateStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         stateChars[stateIndex] = codec.fromCode(codec.toCode(charCode) - (stateKey + stateIndex) - stateOffset);
         ++stateIndex;
      }
      stateWriter.append(new String(stateChars, 0, stateIndex));
      // States 1 to 5 each get a label; any other value takes the default branch.
      switch(currentConnectionState) {
      case 1:
         short disconnectedKey = (short)(ZetaKey.value() ^ 0x35f);
         int[] disconnectedChars = new int["".length()];
         CharStream disconnectedStream = new CharStream("");
         int disconnectedIndex = 0;
         while(disconnectedStream.hasNext()) {
            int charCode = disconnectedStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            disconnectedChars[disconnectedIndex] = codec.fromCode(disconnectedKey + disconnectedIndex + codec.toCode(charCode));
            ++disconnectedIndex;
         }
         writer.print(new String(disconnectedChars, 0, disconnectedIndex));
         break;
      case 2:
         short connectingKey = (short)(EtaKey.value() ^ 0x4887);
         int[] connectingChars = new int["".length()];
         CharStream connectingStream = new CharStream("");
         int connectingIndex = 0;
         while(connectingStream.hasNext()) {
            int charCode = connectingStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            int charValue = codec.toCode(charCode);
            short[] table = KeyTable.VALUES;
            connectingChars[connectingIndex] = codec.fromCode((table[connectingIndex % table.length] ^ connectingKey + connectingKey + connectingIndex) + charValue);
            ++connectingIndex;
         }
         writer.print(new String(connectingChars, 0, connectingIndex));
         break;
      case 3:
         short localKey = (short)(GammaKey.value() ^ 0xffffd4f3);
         short localOffset = (short)(GammaKey.value() ^ 0xffffaacf);
         int[] localChars = new int["".length()];
         CharStream localStream = new CharStream("");
         int localIndex = 0;
         while(localStream.hasNext()) {
            int charCode = localStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            localChars[localIndex] = codec.fromCode(localKey + localIndex + codec.toCode(charCode) + localOffset);
            ++localIndex;
         }
         writer.print(new String(localChars, 0, localIndex));
         break;
      case 4:
         short connectedKey = (short)(ThetaKey.value() ^ 0xffffd667);
         short connectedOffset = (short)(ThetaKey.value() ^ 0xffffffc6);
         int[] connectedChars = new int["".length()];
         CharStream connectedStream = new CharStream("");
         int connectedIndex = 0;
         while(connectedStream.hasNext()) {
            int charCode = connectedStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            connectedChars[connectedIndex] = codec.fromCode(codec.toCode(charCode) - (connectedKey + connectedIndex) + connectedOffset);
            ++connectedIndex;
         }
         writer.print(new String(connectedChars, 0, connectedIndex));
         break;
      case 5:
         short deadKey = (short)(ThetaKey.value() ^ 0xffffea57);
         int[] deadChars = new int["".length()];
         CharStream deadStream = new CharStream("");
         int deadIndex = 0;
         while(deadStream.hasNext()) {
            int charCode = deadStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            int charValue = codec.toCode(charCode);
            short[] table = KeyTable.VALUES;
            deadChars[deadIndex] = codec.fromCode(charValue - (table[deadIndex % table.length] ^ deadKey + deadIndex));
            ++deadIndex;
         }
         writer.print(new String(deadChars, 0, deadIndex));
         break;
      default:
         writer.print(MessageDecoder.decodeShifted("", (short)(DeltaKey.value() ^ 0xffffc901)));
      }

      short serviceKey = (short)(ZetaKey.value() ^ 0x7ba6);
      int[] serviceChars = new int["".length()];
      CharStream serviceStream = new CharStream("");
      int serviceIndex = 0;
      while(serviceStream.hasNext()) {
         int charCode = serviceStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         serviceChars[serviceIndex] = codec.fromCode(serviceKey + serviceKey + serviceKey + serviceIndex + codec.toCode(charCode));
         ++serviceIndex;
      }
      writer.append(new String(serviceChars, 0, serviceIndex));
      // remoteService is non-null only in state 4, so outside it this branch prints the null
      // label.
      if(localService == null) {
         short nullKey = (short)(DeltaKey.value() ^ 0xffffd2c9);
         short nullOffset = (short)(DeltaKey.value() ^ 0xffffc034);
         int[] nullChars = new int["".length()];
         CharStream nullStream = new CharStream("");
         int nullIndex = 0;
         while(nullStream.hasNext()) {
            int charCode = nullStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            nullChars[nullIndex] = codec.fromCode(nullKey + nullIndex + codec.toCode(charCode) - nullOffset);
            ++nullIndex;
         }
         writer.append(new String(nullChars, 0, nullIndex));
      } else {
         writer.append(this.getServiceAction()).append(TextDecoder.decode("", (short)(EpsilonKey.value() ^ 0xffffcd4d))).append(Integer.toHexString(System.identityHashCode(localService.asBinder())));
      }

      short stubKey = (short)(EpsilonKey.value() ^ 0xffffc9c0);
      short stubStep = (short)(EpsilonKey.value() ^ 0xffffda20);
      int[] stubChars = new int["".length()];
      CharStream stubStream = new CharStream("");
      int stubIndex = 0;
      while(stubStream.hasNext()) {
         int charCode = stubStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         stubChars[stubIndex] = codec.fromCode(codec.toCode(charCode) - (stubIndex * stubStep ^ stubKey));
         ++stubIndex;
      }
      writer.append(new String(stubChars, 0, stubIndex));
      if(remoteService == null) {
         short nullStubKey = (short)(ThetaKey.value() ^ 0xffff9dfb);
         int[] nullStubChars = new int["".length()];
         CharStream nullStubStream = new CharStream("");
         int nullStubIndex = 0;
         while(nullStubStream.hasNext()) {
            int charCode = nullStubStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            nullStubChars[nullStubIndex] = codec.fromCode(codec.toCode(charCode) - (nullStubKey ^ nullStubIndex));
            ++nullStubIndex;
         }
         writer.println(new String(nullStubChars, 0, nullStubIndex));
      } else {
         short stubNameKey = (short)(EpsilonKey.value() ^ 0xffff8c97);
         short stubNameStep = (short)(EpsilonKey.value() ^ 0xffffed29);
         int[] stubNameChars = new int["".length()];
         CharStream stubNameStream = new CharStream("");
         int stubNameIndex = 0;
         while(stubNameStream.hasNext()) {
            int charCode = stubNameStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            int charValue = codec.toCode(charCode);
            short[] table = KeyTable.VALUES;
            stubNameChars[stubNameIndex] = codec.fromCode(charValue - (table[stubNameIndex % table.length] ^ stubNameIndex * stubNameStep + stubNameKey));
            ++stubNameIndex;
         }
         writer.append(new String(stubNameChars, 0, stubNameIndex)).println(Integer.toHexString(System.identityHashCode(remoteService.asBinder())));
      }

      // One formatter with Locale.US is shared by the three time lines below, so the digits do not
      // depend on the device locale.
      SimpleDateFormat format = new SimpleDateFormat(MessageDecoder.decode("", (short)(BetaKey.value() ^ 0x1aa9)), Locale.US);
      if(this.lastConnectedTime > 0L) {
         PrintWriter connectedWriter = writer.append(prefix);
         short connectedLabelKey = (short)(ZetaKey.value() ^ 0xf10);
         int[] connectedLabelChars = new int["".length()];
         CharStream connectedLabelStream = new CharStream("");
         int connectedLabelIndex = 0;
         while(connectedLabelStream.hasNext()) {
            int charCode = connectedLabelStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            connectedLabelChars[connectedLabelIndex] = codec.fromCode((connectedLabelKey ^ connectedLabelIndex) + codec.toCode(charCode));
            ++connectedLabelIndex;
         }
         PrintWriter connectedLine = connectedWriter.append(new String(connectedLabelChars, 0, connectedLabelIndex));
         long connectedTime = this.lastConnectedTime;
         String connectedDate = format.format(new Date(this.lastConnectedTime));
         // 21 leaves room for a long's digits and sign plus a separator; it is only a capacity
         // hint, since StringBuilder grows as needed.
         int connectedCapacity = String.valueOf(connectedDate).length() + 21;
         connectedLine.println(new StringBuilder(connectedCapacity).append(connectedTime).append(StringDecoder.decodePair("", (short)(EtaKey.value() ^ 0x52f4), (short)(EtaKey.value() ^ 0x2907))).append(connectedDate).toString());
      }

      // lastSuspendedTime and lastSuspendedCause are written together by onConnectionSuspended, so
      // a non-zero time means the cause is set; causes 1 to 3 get labels and others print as
      // numbers.
      if(this.lastSuspendedTime > 0L) {
         writer.append(prefix).append(TextDecoder.decodeMixed("", (short)(DeltaKey.value() ^ 0xffffaa89), (short)(DeltaKey.value() ^ 0xffffb11d)));
         int cause = this.lastSuspendedCause;
         switch(cause) {
         case 1:
            writer.append(MessageDecoder.decodeShifted("", (short)(BetaKey.value() ^ 0x22d9)));
            break;
         case 2:
            writer.append(TextDecoder.decodePair("", (short)(DeltaKey.value() ^ 0xffffdea1), (short)(DeltaKey.value() ^ 0xfffff979)));
            break;
         case 3:
            short causeKey = (short)(BetaKey.value() ^ 0x2998);
            int[] causeChars = new int["".length()];
            CharStream causeStream = new CharStream("");
            int causeIndex = 0;
            while(causeStream.hasNext()) {
               int charCode = causeStream.next();
               CharCodec codec = CharCodec.forChar(charCode);
               causeChars[causeIndex] = codec.fromCode(causeKey + causeKey + causeIndex + codec.toCode(charCode));
               ++causeIndex;
            }
            writer.append(new String(causeChars, 0, causeIndex));
            break;
         default:
            writer.append(String.valueOf(cause));
         }

         PrintWriter suspendedLine = writer.append(LabelDecoder.decodeShifted("", (short)(ThetaKey.value() ^ 0xffffba2d)));
         long suspendedTime = this.lastSuspendedTime;
         String suspendedDate = format.format(new Date(this.lastSuspendedTime));
         int suspendedCapacity = String.valueOf(suspendedDate).length() + 21;
         StringBuilder suspendedBuilder = new StringBuilder(suspendedCapacity).append(suspendedTime);
         short suspendedKey = (short)(AlphaKey.value() ^ 0x66bf);
         short suspendedOffset = (short)(AlphaKey.value() ^ 0x53b3);
         int[] suspendedChars = new int["".length()];
         CharStream suspendedStream = new CharStream("");
         int suspendedIndex = 0;
         while(suspendedStream.hasNext()) {
            int charCode = suspendedStream.next();
            CharCodec codec = CharCodec.forChar(charCode);
            suspendedChars[suspendedIndex] = codec.fromCode(codec.toCode(charCode) - (suspendedKey + suspendedIndex) + suspendedOffset);
            ++suspendedIndex;
         }
         suspendedLine.println(suspendedBuilder.append(new String(suspendedChars, 0, suspendedIndex)).append(suspendedDate).toString());
      }

      // lastInfoTime and remoteVersion are written together by recordConnectionInfo; the stored
      // code is turned into text by CodedStrings.decodeCode.
      if(this.lastInfoTime > 0L) {
         writer.append(prefix).append(MessageDecoder.decodePair("", (short)(ZetaKey.value() ^ 0x6e37), (short)(ZetaKey.value() ^ 0x6004))).append(CodedStrings.decodeCode(this.remoteVersion));
         PrintWriter infoLine = writer.append(MessageDecoder.decodeRotated("", (short)(DeltaKey.value() ^ 0xffffa2e8)));
         long infoTime = this.lastInfoTime;
         String infoDate = format.format(new Date(this.lastInfoTime));
         int infoCapacity = String.valueOf(infoDate).length() + 21;
         infoLine.println(new StringBuilder(infoCapacity).append(infoTime).append(LabelDecoder.decode("", (short)(GammaKey.value() ^ 0xffffc4fc))).append(infoDate).toString());
      }
   }

   /**
    * Returns null when no stub is held, for example before the first binder arrives or after
    * disconnect.
    */
   public IBinder getBinder() {
      synchronized(this.binderLock) {
         return this.serviceStub == null ? null : this.serviceStub.asBinder();
      }
   }

   /**
    * Returns false when useFallbackConnect is set or either hook gives null or an empty string;
    * otherwise the service action is loaded with Class.forName, and only a class found on the
    * classpath gives true.
    */
   private final boolean isServiceInstalled() {
      if(this.useFallbackConnect) {
         return false;
      } else if(TextUtils.isEmpty(this.getServiceAction())) {
         return false;
      } else if(TextUtils.isEmpty(this.getServiceSubPackage())) {
         return false;
      } else {
         try {
            Class.forName(this.getServiceAction());
            return true;
         } catch (ClassNotFoundException e) {
            return false;
         }
      }
   }

   /**
    * Needs both state 4 and a spec; otherwise it throws RuntimeException. The spec is kept after
    * disconnect, but the state check still rejects the call.
    */
   public String getCurrentPackageName() {
      if(!this.isConnected() || this.currentConnectionSpec == null) {
         throw new RuntimeException(TagDecoder.decodeShifted("", (short)(BetaKey.value() ^ 0x2241)));
      } else {
         return this.currentConnectionSpec.getLabel();
      }
   }

   /**
    * Called by setState while it holds stateLock each time the state becomes 4; the service
    * argument is not read here, so overrides receive it for their own use.
    */
   public void recordConnectedTime(T service) {
      this.lastConnectedTime = System.currentTimeMillis();
   }

   public void onConnectionSuspended(int cause) {
      this.lastSuspendedCause = cause;
      this.lastSuspendedTime = System.currentTimeMillis();
   }

   /**
    * Stores the result's error code as the remote version that dump prints.
    */
   public void recordConnectionInfo(ConnectionResult info) {
      this.remoteVersion = info.getErrorCode();
      this.lastInfoTime = System.currentTimeMillis();
   }

   /**
    * Passed to apiAvailability in connect and compared against 17895000 in setState when the
    * spec's flag is set.
    */
   public int getMinApkVersion() {
      return GoogleServicesAvailability.serviceVersion;
   }

   /**
    * All transitions go through here. State 1 returns currentConnection to the registry; states 2
    * and 3 start a new bind; state 4 records the connect time; state 5 only stores the value. The
    * check enforces state 4 with a service and every other state without one: setState(4, null) or
    * setState(2, service) fails checkState before anything is written.
    */
   private final void setState(int newState, T service) {
      boolean valid = true;
      if((newState == 4) != (service != null)) {
         valid = false;
      }

      Preconditions3.checkState(valid);
      synchronized(this.stateLock) {
         // The new state is stored before any binding work, so if the version check below throws,
         // the client stays in the new state.
         this.connectionState = newState;
         this.remoteService = service;
         if(newState != 1) {
            if(newState != 2 && newState != 3) {
               if(newState == 4) {
                  this.recordConnectedTime(Preconditions3.checkNotNull(service));
               }
            } else {
               // A connection still held from an earlier bind is logged, passed with its spec to
               // serviceRegistry.bindWithFlags (the same call the state 1 path uses to drop
               // currentConnection) and the sequence incremented, so callbacks from the old
               // connection carry a stale number.
               BeaconServiceConnection previousConnection = this.currentConnection;
               if(previousConnection != null) {
                  Setting previousSpec = this.currentConnectionSpec;
                  if(previousSpec != null) {
                     short tagKey = (short)(EtaKey.value() ^ 0x3cf);
                     int[] tagChars = new int["".length()];
                     CharStream tagStream = new CharStream("");
                     int tagIndex = 0;
                     while(tagStream.hasNext()) {
                        int charCode = tagStream.next();
                        CharCodec codec = CharCodec.forChar(charCode);
                        tagChars[tagIndex] = codec.fromCode(codec.toCode(charCode) - (tagKey + tagKey + tagIndex));
                        ++tagIndex;
                     }
                     String tag = new String(tagChars, 0, tagIndex);
                     String previousValue = previousSpec.getValue();
                     String previousLabel = this.currentConnectionSpec.getLabel();
                     StringBuilder message = new StringBuilder(String.valueOf(previousValue).length() + 70 + String.valueOf(previousLabel).length());
                     short messageKey = (short)(DeltaKey.value() ^ 0xffffe582);
                     short messageStep = (short)(DeltaKey.value() ^ 0xffffaa6f);
                     int[] messageChars = new int["".length()];
                     CharStream messageStream = new CharStream("");
                     int messageIndex = 0;
                     while(messageStream.hasNext()) {
                        int charCode = messageStream.next();
                        CharCodec codec = CharCodec.forChar(charCode);
                        messageChars[messageIndex] = codec.fromCode(codec.toCode(charCode) - (messageIndex * messageStep ^ messageKey));
                        ++messageIndex;
                     }
                     Log.e(tag, message.append(new String(messageChars, 0, messageIndex)).append(previousValue).append(StringDecoder.decode("", (short)(AlphaKey.value() ^ 0x3b63))).append(previousLabel).toString());
                     this.serviceRegistry.bindWithFlags(Preconditions3.checkNotNull(this.currentConnectionSpec.getValue()), this.currentConnectionSpec.getLabel(), this.currentConnectionSpec.getCount(), previousConnection, this.getLogTag(), this.currentConnectionSpec.isEnabled());
                     this.connectionSequence.incrementAndGet();
                  }
               }

               // Read after the possible increment above: if the sequence was 3 and an old
               // connection existed, it becomes 4 and the new connection is tagged 4.
               int sequence = this.connectionSequence.get();
               BeaconServiceConnection connection = this.currentConnection = new BeaconServiceConnection(this, sequence);
               Setting spec;
               // connectionState already equals newState here. The local spec, flagged true, is
               // used only for state 3 with a non-null sub-package; every other case targets
               // getDefaultPackage with getSessionPackage.
               if(this.connectionState == 3 && this.getServiceSubPackage() != null) {
                  spec = new Setting(this.getContext().getPackageName(), this.getServiceSubPackage(), true, ServiceBinder2.getClientVersion(), false);
               } else {
                  String defaultPackage = this.getDefaultPackage();
                  String sessionPackage = this.getSessionPackage();
                  int clientVersion = ServiceBinder2.getClientVersion();
                  boolean accountCheck = this.requiresAccountCheck();
                  spec = new Setting(defaultPackage, sessionPackage, false, clientVersion, accountCheck);
               }

               this.currentConnectionSpec = spec;
               // A spec flagged true with a minimum version below 17895000 throws
               // IllegalStateException after currentConnection and the spec were already replaced.
               if(spec.isEnabled() && this.getMinApkVersion() < 17895000) {
                  short versionKey = (short)(GammaKey.value() ^ 0xffffa58a);
                  short versionStep = (short)(GammaKey.value() ^ 0xffffedae);
                  int[] versionChars = new int["".length()];
                  CharStream versionStream = new CharStream("");
                  int versionIndex = 0;
                  while(versionStream.hasNext()) {
                     int charCode = versionStream.next();
                     CharCodec codec = CharCodec.forChar(charCode);
                     int charValue = codec.toCode(charCode);
                     short[] table = KeyTable.VALUES;
                     versionChars[versionIndex] = codec.fromCode(charValue - (table[versionIndex % table.length] ^ versionIndex * versionStep + versionKey));
                     ++versionIndex;
                  }
                  String versionPrefix = new String(versionChars, 0, versionIndex);
                  String versionValue = String.valueOf(this.currentConnectionSpec.getValue());
                  String versionMessage = versionValue.length() != 0 ? versionPrefix.concat(versionValue) : new String(versionPrefix);
                  throw new IllegalStateException(versionMessage);
               }

               ServiceBinder2 registry = this.serviceRegistry;
               String boundValue = Preconditions3.checkNotNull(this.currentConnectionSpec.getValue());
               String boundLabel = this.currentConnectionSpec.getLabel();
               int boundCount = this.currentConnectionSpec.getCount();
               String boundTag = this.getLogTag();
               boolean boundEnabled = this.currentConnectionSpec.isEnabled();
               // A false result from bindService is logged and reported as message 7 with type 16,
               // tagged with the current sequence; the state stays at 2 or 3 and currentConnection
               // keeps the new connection.
               if(!registry.bindService(new IntentTarget(boundValue, boundLabel, boundCount, boundEnabled), connection, boundTag)) {
                  short failTagKey = (short)(EtaKey.value() ^ 0xb6f);
                  int[] failTagChars = new int["".length()];
                  CharStream failTagStream = new CharStream("");
                  int failTagIndex = 0;
                  while(failTagStream.hasNext()) {
                     int charCode = failTagStream.next();
                     CharCodec codec = CharCodec.forChar(charCode);
                     failTagChars[failTagIndex] = codec.fromCode(codec.toCode(charCode) - (failTagKey + failTagIndex));
                     ++failTagIndex;
                  }
                  String failTag = new String(failTagChars, 0, failTagIndex);
                  String failedValue = this.currentConnectionSpec.getValue();
                  String failedLabel = this.currentConnectionSpec.getLabel();
                  StringBuilder failMessage = new StringBuilder(String.valueOf(failedValue).length() + 34 + String.valueOf(failedLabel).length());
                  short failPrefixKey = (short)(EtaKey.value() ^ 0x1d9b);
                  int[] failPrefixChars = new int["".length()];
                  CharStream failPrefixStream = new CharStream("");
                  int failPrefixIndex = 0;
                  while(failPrefixStream.hasNext()) {
                     int charCode = failPrefixStream.next();
                     CharCodec codec = CharCodec.forChar(charCode);
                     failPrefixChars[failPrefixIndex] = codec.fromCode((failPrefixKey ^ failPrefixIndex) + codec.toCode(charCode));
                     ++failPrefixIndex;
                  }
                  StringBuilder partialMessage = failMessage.append(new String(failPrefixChars, 0, failPrefixIndex)).append(failedValue);
                  short separatorKey = (short)(BetaKey.value() ^ 0x5d67);
                  short separatorStep = (short)(BetaKey.value() ^ 0x519b);
                  int[] separatorChars = new int["".length()];
                  CharStream separatorStream = new CharStream("");
                  int separatorIndex = 0;
                  while(separatorStream.hasNext()) {
                     int charCode = separatorStream.next();
                     CharCodec codec = CharCodec.forChar(charCode);
                     int charValue = codec.toCode(charCode);
                     short[] table = KeyTable.VALUES;
                     separatorChars[separatorIndex] = codec.fromCode((table[separatorIndex % table.length] ^ separatorKey + separatorKey + separatorIndex * separatorStep) + charValue);
                     ++separatorIndex;
                  }
                  Log.e(failTag, partialMessage.append(new String(separatorChars, 0, separatorIndex)).append(failedLabel).toString());
                  this.postErrorNotification(16, null, this.connectionSequence.get());
               }
            }
         } else {
            // In state 1 a held connection is passed with its spec to
            // serviceRegistry.bindWithFlags and cleared; currentConnectionSpec is kept, which
            // getCurrentPackageName later reads.
            BeaconServiceConnection connection = this.currentConnection;
            if(connection != null) {
               this.serviceRegistry.bindWithFlags(Preconditions3.checkNotNull(this.currentConnectionSpec.getValue()), this.currentConnectionSpec.getLabel(), this.currentConnectionSpec.getCount(), connection, this.getLogTag(), this.currentConnectionSpec.isEnabled());
               this.currentConnection = null;
            }
         }
      }
   }

   /**
    * A compare-and-set under stateLock: setStateIfCurrent(2, 4, svc) moves to 4 only if the client
    * is still in 2, and returns false otherwise, for example after a disconnect set 1. The nested
    * setState takes the same lock again on the same thread.
    */
   private final boolean setStateIfCurrent(int formerState, int newState, T service) {
      synchronized(this.stateLock) {
         if(this.connectionState != formerState) {
            return false;
         } else {
            this.setState(newState, service);
            return true;
         }
      }
   }

   /**
    * Used as the second package argument of the non-local Setting built in setState.
    */
   public abstract String getSessionPackage();

   /**
    * The first argument of the non-local Setting; subclasses override it to bind to another
    * package.
    */
   public String getDefaultPackage() {
      return TextDecoder.decodePair("", (short)(ThetaKey.value() ^ 0xffffd50e), (short)(ThetaKey.value() ^ 0xffffdeea));
   }

   /**
    * With the default null, isServiceInstalled returns false and setState never picks the local
    * spec.
    */
   public String getServiceSubPackage() {
      return null;
   }

   /**
    * Read both as a class name by isServiceInstalled and as the service label in dump.
    */
   public abstract String getServiceAction();

   public boolean requiresLegacyBinding() {
      return false;
   }

   public boolean requiresGooglePlay() {
      return false;
   }

   /**
    * When true, requestRemoteService sets the request's dryRun flag.
    */
   public boolean requiresSubscription() {
      return false;
   }

   /**
    * Passed as the last argument of the non-local Setting in setState.
    */
   public boolean requiresAccountCheck() {
      return false;
   }

   /**
    * Takes precedence over usesAccountFromClient in requestRemoteService; only this one forces a
    * non-null account and attaches the callbacks binder.
    */
   public boolean requiresAccountAuth() {
      return false;
   }

   public boolean usesAccountFromClient() {
      return false;
   }

   /**
    * Turns the raw binder into T; the result is what setState must receive with state 4.
    */
   public abstract T createServiceInterface(IBinder binder);

   public boolean isServiceAvailableByDefault() {
      return true;
   }

   /**
    * The default null makes requestRemoteService use its fixed account when auth is required.
    */
   public Account getAccount() {
      return null;
   }

   public Bundle getExtraArgs() {
      return null;
   }

   public ParcelableState2 getFeatureMap() {
      return null;
   }

   /**
    * The volatile field is read once into a local, so the null test and the items read see the
    * same binding even if another thread replaces it.
    */
   public final VersionedName[] getAvailableFeatures() {
      BundleParcel bundle = this.serviceBinding;
      return bundle == null ? null : bundle.items;
   }

   private final void setServiceBinding(BundleParcel binding) {
      this.serviceBinding = binding;
   }

   /**
    * Sends the status through sendConnectionStatus, which picks message 4 or 5 from the current
    * state and always uses 16 as arg2.
    */
   public static void postUnknownError(RemoteServiceClient2 service, int errorCode) {
      service.sendConnectionStatus(16);
   }

   /**
    * Helper classes lock on this object before calling setServiceStub, as requestRemoteService,
    * disconnect and getBinder do.
    */
   public static Object getBinderLockStatic(RemoteServiceClient2 currentClient) {
      return currentClient.binderLock;
   }

   /**
    * Writes the field without locking; callers are expected to hold the lock from
    * getBinderLockStatic.
    */
   public static RemoteInterface2 setServiceStub(RemoteServiceClient2 client, RemoteInterface2 stub) {
      return client.serviceStub = stub;
   }

   public static ConnectionResult setRemoteInfo(RemoteServiceClient2 serviceClient, ConnectionResult connectionResult) {
      return serviceClient.remoteInfo = connectionResult;
   }

   public static boolean isServiceInstalledStatic(RemoteServiceClient2 client) {
      return client.isServiceInstalled();
   }

   public static boolean isUseFallbackConnect(RemoteServiceClient2 currentClient) {
      return currentClient.useFallbackConnect;
   }

   /**
    * The service argument is not forwarded; setState always gets null, so this accepts every state
    * except 4, which fails checkState.
    */
   public static void setStateStatic(RemoteServiceClient2 client, int newState, IInterface service) {
      client.setState(newState, null);
   }

   public static ConnectionResult getRemoteInfo(RemoteServiceClient2 currentClient) {
      return currentClient.remoteInfo;
   }

   public static LifecycleListener3 getConnectionCallbacks(RemoteServiceClient2 currentClient) {
      return currentClient.connectionCallbacks;
   }

   /**
    * Forwards the service through a raw-typed call, so its type is not checked against T here.
    */
   public static boolean setStateIfCurrentStatic(RemoteServiceClient2 client, int formerState, int newState, IInterface service) {
      return client.setStateIfCurrent(formerState, newState, service);
   }

   /**
    * Returns the live list, not a copy; it has to be locked on its own monitor like disconnect
    * does.
    */
   public static ArrayList getListeners(RemoteServiceClient2 client) {
      return client.listeners;
   }

   public static ConnectionFailedListener getConnectionFailedListener(RemoteServiceClient2 currentClient) {
      return currentClient.connectionFailedListener;
   }

   public static void setServiceBindingStatic(RemoteServiceClient2 client, BundleParcel binding) {
      client.setServiceBinding(binding);
   }

   // The string constants are decoded once when the class is loaded.
   static {
      START_SERVICE_ACTION = StringDecoder.decodePair("", (short)(AlphaKey.value() ^ 0x4191), (short)(AlphaKey.value() ^ 0x5b85));
      short packageKey = (short)(BetaKey.value() ^ 0x7abd);
      short packageStep = (short)(BetaKey.value() ^ 0x21fc);
      int[] packageChars = new int["".length()];
      CharStream packageStream = new CharStream("");
      int packageIndex = 0;
      while(packageStream.hasNext()) {
         int charCode = packageStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         packageChars[packageIndex] = codec.fromCode((packageIndex * packageStep ^ packageKey) + codec.toCode(charCode));
         ++packageIndex;
      }
      SERVICE_PACKAGE = new String(packageChars, 0, packageIndex);
      // Created before FEATURE_KEYS and shared by every instance.
      EMPTY_FEATURES = new VersionedName[0];
      short featureKey = (short)(AlphaKey.value() ^ 0x4ad7);
      int[] featureChars = new int["".length()];
      CharStream featureStream = new CharStream("");
      int featureIndex = 0;
      while(featureStream.hasNext()) {
         int charCode = featureStream.next();
         CharCodec codec = CharCodec.forChar(charCode);
         featureChars[featureIndex] = codec.fromCode(featureKey + featureKey + featureIndex + codec.toCode(charCode));
         ++featureIndex;
      }
      // Fixed at two entries, built by the loop above and the decoder call.
      FEATURE_KEYS = new String[]{new String(featureChars, 0, featureIndex), TextDecoder.decodePair("", (short)(EtaKey.value() ^ 0x365b), (short)(EtaKey.value() ^ 0x1b9b))};
   }
}
