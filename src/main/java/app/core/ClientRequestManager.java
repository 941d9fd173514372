/*
 * Keeps one process-wide manager that moves client API work onto a background HandlerThread:
 * public methods wrap each request in a message with a numeric what code and post it to handler,
 * and handleMessage, the callback given to that handler, does the work. requestQueues maps each
 * client handle to a ConnectionManager2 tracker that handleMessage creates lazily and connects.
 * Each call posted through the enqueue methods carries the connectionEpoch value at that moment,
 * and flushPendingRequests bumps the epoch and jumps a teardown of sign-in clients to the front,
 * so older calls for such clients are refused. reportError turns a ConnectionResult that produced
 * no resolution notification into a message handled on the same queue.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArraySet;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Central registry that tracks connections between client API requests and their
 * corresponding resource information.
 */
public class ClientRequestManager implements Handler.Callback {

    /**
     * Status with code 4, exposed only through getFallbackStatus; its text comes from the
     * per-code-point loop in the static initializer.
     */
    public static final ErrorResult3 fallbackStatus;

    /**
     * Static monitor guarding instance, currentScope and grantedScopes; it is assigned at the end
     * of static initialization, which completes before getOrCreateInstance can run from another
     * class.
     */
    public static final Object lock;
    /**
     * Code 4 status handed to a call from an enqueue method when its tracker needs sign-in and
     * connectionEpoch has moved on since the call was stamped.
     */
    public static final ErrorResult3 unavailableStatus;
    /**
     * Created lazily by getOrCreateInstance and read under lock by requireInstance and
     * flushPendingRequests.
     */
    public static ClientRequestManager instance;
    /**
     * Starts at 1, so the first nextRequestId returns 1, the next 2, and so on.
     */
    public final AtomicInteger requestIdCounter = new AtomicInteger(1);
    /**
     * Generation number stamped into each RequestKey; within this class only flushPendingRequests
     * increments it.
     */
    public final AtomicInteger connectionEpoch = new AtomicInteger(0);
    /**
     * Client handle to tracker; within this class entries are added and removed only by
     * handleMessage and getOrCreateTracker, while getRequestQueues hands the live map to other
     * code, which the concurrent map lets read it during those changes.
     */
    public final Map<TypedHandle<?>, ConnectionManager2<?>> requestQueues = new ConcurrentHashMap<>(5, 0.75f, 1);
    /**
     * Scope whose listeners fill grantedScopes; set back to null when clearScope is given this
     * same scope.
     */
    public LifecycleListenerFragment currentScope = null;
    /**
     * ArraySet is not synchronized, so this class touches it only while holding lock.
     */
    public final Set<TypedHandle<?>> grantedScopes = new ArraySet<>();
    /**
     * Handles whose tracker reported isSignInRequired in getOrCreateTracker; message 10
     * disconnects and drops them. Being a set, repeated adds of one handle keep a single entry.
     */
    public final Set<TypedHandle<?>> pendingClients = new ArraySet<>();
    /**
     * Built in the constructor with this as its callback before the object is fully constructed,
     * which the initialization annotation records.
     */
    @NotOnlyInitialized
    public final Handler handler;
    /**
     * Application context passed in by getOrCreateInstance; case 6 checks whether its application
     * context is an Application.
     */
    public final Context appContext;
    public final ApiAvailability availability;
    public final ResourceIdCache connectionTracker;
    /**
     * Delays are in milliseconds; baseDelay (5 s) and maxDelay (120 s) are only read through
     * getBaseDelay and getMaxDelay here.
     */
    public long baseDelay = 5000L;
    public long maxDelay = 120000L;
    /**
     * Delay before the per-client message 12 that case 1 schedules: 10 s at start, set to 10 s or
     * 300 s by case 1 and to 300 s by case 6 when the app state check fails.
     */
    public long currentDelay = 10000L;

    /**
     * Volatile because it is written during construction and read through isFeatureEnabled; the
     * constructor clears it when DeviceCheck.checkAvailable returns true.
     */
    public volatile boolean featureEnabled = true;

    static {
        // This status also carries code 4; its text comes from StringDecoder with two keys derived
        // from SeedGenerator.
        String unavailableMessage = StringDecoder.decode("",
                (short) (SeedGenerator.getSeedInt() ^ 0x797), (short) (SeedGenerator.getSeedInt() ^ 0x60fe));
        unavailableStatus = new ErrorResult3(4, unavailableMessage);
        short fallbackKey = (short) (SecureRandomSource.getSeedInt() ^ 0x2581);
        // The text is built one code point at a time: each is turned into a value by its
        // CharCodec, shifted, and turned back. Code points never outnumber chars, so an array
        // sized by the source length is large enough.
        int[] fallbackChars = new int["".length()];
        CodePointReader fallbackReader = new CodePointReader("");
        int fallbackLength = 0;
        while (fallbackReader.hasNext()) {
            int codePoint = fallbackReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = ShiftTable.values;
            // Because + binds tighter than ^, the shift is table[i % table.length] ^ (2 * key +
            // i), not (table[i] ^ key) + key + i; with a 4-entry table, index 5 would use
            // table[1].
            fallbackChars[fallbackLength] = codec.fromValue((table[fallbackLength % table.length] ^ fallbackKey + fallbackKey + fallbackLength) + value);
            fallbackLength++;
        }
        String fallbackMessage = new String(fallbackChars, 0, fallbackLength);
        fallbackStatus = new ErrorResult3(4, fallbackMessage);
        lock = new Object();
    }

    /**
     * Lazily creates the singleton under lock; later calls return it and ignore their context. The
     * first call starts a dedicated HandlerThread whose looper becomes the handler's queue.
     */
    public static ClientRequestManager getOrCreateInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                short nameKey = (short) (SeedGenerator.getSeedInt() ^ 0xc04);
                int[] nameChars = new int["".length()];
                CodePointReader nameReader = new CodePointReader("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each value is shifted by 3 * nameKey plus its index.
                    nameChars[nameLength] = codec.fromValue(nameKey + nameKey + nameKey + nameLength + codec.toValue(codePoint));
                    nameLength++;
                }
                String threadName = new String(nameChars, 0, nameLength);
                // The second argument is the thread priority given to HandlerThread.
                HandlerThread worker = new HandlerThread(threadName, 9);
                worker.start();

                // getLooper waits until the started thread has prepared its looper, so start must
                // come first.
                Looper looper = worker.getLooper();
                // Storing the application context keeps the long-lived singleton from holding on
                // to the caller's own context.
                Context applicationContext = context.getApplicationContext();
                ApiAvailability availability = ApiAvailability.getInstance2();
                // Assigned only after the looper exists, so an instance other callers see already
                // has its worker looper.
                instance = new ClientRequestManager(applicationContext, looper, availability);
            }
            return instance;
        }
    }

    /**
     * Returns the current singleton after passing it, with a message built below, to
     * Preconditions3.checkNotNullWithMessage; getOrCreateInstance must have run first.
     */
    public static ClientRequestManager requireInstance() {
        synchronized (lock) {
            ClientRequestManager local = instance;
            short messageKey = (short) (SeedProvider.getSeedInt() ^ 0xffffc899);
            int[] messageChars = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each value is shifted by messageKey plus its index.
                messageChars[messageLength] = codec.fromValue(messageKey + messageLength + codec.toValue(codePoint));
                messageLength++;
            }
            Preconditions3.checkNotNullWithMessage(local, new String(messageChars, 0, messageLength));
            return instance;
        }
    }

    /**
     * Does nothing when no instance exists. Otherwise it bumps connectionEpoch and puts message 10
     * at the front of the queue, so the teardown of pendingClients runs before messages already
     * waiting. Example: a call stamped with epoch 0 is queued, a flush sets the epoch to 1 and
     * message 10 removes the sign-in tracker; when the call's message runs a new tracker is
     * created, and if it needs sign-in the call gets unavailableStatus because 0 differs from 1.
     */
    public static void flushPendingRequests() {
        synchronized (lock) {
            ClientRequestManager local = instance;
            if (local != null) {
                local.connectionEpoch.incrementAndGet();
                Handler mainHandler = local.handler;
                mainHandler.sendMessageAtFrontOfQueue(mainHandler.obtainMessage(10));
            }
        }
    }

    /**
     * Wires the handler to this callback and a ResourceIdCache to apiAvailability, then posts
     * message 6 so app-state watching is set up on the handler's looper rather than the caller's
     * thread.
     */
    public ClientRequestManager(Context context, Looper looper, ApiAvailability apiAvailability) {
        this.appContext = context;
        MainHandler mainHandler = new MainHandler(looper, this);
        this.handler = mainHandler;
        this.availability = apiAvailability;
        this.connectionTracker = new ResourceIdCache(apiAvailability);

        // featureEnabled is turned off when DeviceCheck.checkAvailable reports true for this
        // context.
        if (DeviceCheck.checkAvailable(context)) {
            this.featureEnabled = false;
        }
        mainHandler.sendMessage(mainHandler.obtainMessage(6));
    }

    public final int nextRequestId() {
        // AtomicInteger gives concurrent callers distinct ids; after Integer.MAX_VALUE the counter
        // wraps to negative values.
        return requestIdCounter.getAndIncrement();
    }

    public final void registerClient(ResultRequest<?> request) {
        // Posts message 7, whose handling creates or reuses the tracker for the request's handle
        // and connects it.
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(7, request));
    }

    private final ConnectionManager2<?> getOrCreateTracker(ResultRequest<?> request) {
        // Runs on the handler's queue from case 7 and cases 4, 8 and 13. Reuses the tracker stored
        // under the request's handle or creates and stores one; in both cases a sign-in tracker is
        // recorded in pendingClients and connect is called.
        TypedHandle<?> clientHandle = request.getHandle();
        ConnectionManager2 tracker = requestQueues.get(clientHandle);
        if (tracker == null) {
            tracker = new ConnectionManager2<>(this, request);
            requestQueues.put(clientHandle, tracker);
        }
        if (tracker.isSignInRequired()) {
            pendingClients.add(clientHandle);
        }
        tracker.connect();
        return tracker;
    }

    public final void updateScope(LifecycleListenerFragment scope) {
        // Moving to a different scope drops the previous grants first, while the same scope adds
        // to them. Example: scope A with listeners {x}, then A with {y}, gives {x, y}; then B with
        // {z} gives {z}.
        synchronized (lock) {
            if (currentScope != scope) {
                currentScope = scope;
                grantedScopes.clear();
            }
            grantedScopes.addAll(scope.getListeners());
        }
    }

    public final void clearScope(LifecycleListenerFragment scope) {
        // Clears only if the given scope is still current, so a stale scope cannot wipe the grants
        // of a newer one.
        synchronized (lock) {
            if (currentScope == scope) {
                currentScope = null;
                grantedScopes.clear();
            }
        }
    }

    public final Task<Map<TypedHandle<?>, String>> getClientStatuses(Iterable<? extends ResultQuery<?>> targets) {
        // Posts message 2 with a StatusQuery over the targets and returns that query's task, which
        // case 2 feeds as each handle's status becomes known.
        StatusQuery probeRequest = new StatusQuery(targets);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(2, probeRequest));
        return probeRequest.getTask();
    }

    public final void refreshAllTrackers() {
        // Posts message 3, which clears each tracker's stored error and reconnects it.
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(3));
    }

    public final Task<Boolean> isClientRegistered(ResultRequest<?> request) {
        // Posts message 14; the task gets false when no tracker exists for the handle, otherwise
        // the result of ConnectionManager2.checkConnected with false.
        PendingRequest pendingRequest = new PendingRequest(request.getHandle());
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(14, pendingRequest));
        return pendingRequest.getCompleted().getTask();
    }

    public final <O extends EmptyHolder24> void enqueueCall(ResultRequest<O> request, int opCode,
                                                            ApiCall<? extends SessionProvider2, Marker15> call) {
        // The epoch is read when the call is enqueued, not when it is handled, which lets case 4
        // detect a flush that happened in between.
        CommandCallback wrapped = new CommandCallback<>(opCode, call);
        Handler handler = this.handler;
        handler.sendMessage(
                handler.obtainMessage(4, new RequestKey(wrapped, connectionEpoch.get(), request)));
    }

    public final <O extends EmptyHolder24, ResultT> void enqueueTaskWithResult(ResultRequest<O> request, int opCode,
                                                                              RemoteCallBase<Marker15, ResultT> caller,
                                                                              Owner<ResultT> completionSource,
                                                                              ErrorMapper guardListener) {
        // Same path as enqueueCall; the ResultCall also holds the caller's completion source and
        // ErrorMapper.
        ResultCall admitted = new ResultCall<>(opCode, caller, completionSource, guardListener);
        Handler handler = this.handler;
        handler.sendMessage(
                handler.obtainMessage(4, new RequestKey(admitted, connectionEpoch.get(), request)));
    }

    public final <O extends EmptyHolder24> Task<Void> enqueueRegistration(ResultRequest<O> request,
                                                                         ApiCall2<Marker15, ?> lifecycleCallback,
                                                                         RequestDispatcher<Marker15, ?> registrar,
                                                                         Runnable unregistrar) {
        // Posts message 8 with a RegistrationCall bundling the listener callback, registrar and
        // unregistrar; the returned task belongs to the Owner created here and passed into that
        // call.
        Owner<Void> completion = new Owner<>();
        PendingTask pending = new PendingTask(lifecycleCallback, registrar, unregistrar);
        RegistrationCall registrationCall = new RegistrationCall(pending, completion);
        Handler handler = this.handler;
        handler.sendMessage(
                handler.obtainMessage(8, new RequestKey(registrationCall, connectionEpoch.get(), request)));
        return completion.getTask();
    }

    public final <O extends EmptyHolder24> Task<Boolean> enqueueRemoval(ResultRequest<O> request, KeyReference<?> token) {
        // Posts message 13 with a KeyedRemoteOp for the token; the returned Boolean task belongs
        // to the Owner passed into it.
        Owner<Boolean> removalResult = new Owner<>();
        KeyedRemoteOp removal = new KeyedRemoteOp(token, removalResult);
        Handler handler = this.handler;
        handler.sendMessage(
                handler.obtainMessage(13, new RequestKey(removal, connectionEpoch.get(), request)));
        return removalResult.getTask();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Handles each request posted to handler and returns true when the what code is known. The
        // log tag is rebuilt on every call and used only by case 5 and the default branch.
        short tagKey = (short) (SecureRandomSource.getSeedInt() ^ 0x4bf3);
        short tagStep = (short) (SecureRandomSource.getSeedInt() ^ 0x2ee1);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Since * binds tighter than ^, the shift is (index * tagStep) ^ tagKey, subtracted
            // from each value.
            tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagLength * tagStep ^ tagKey));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        ConnectionManager2<?> targetTracker;

        switch (message.what) {
            case 1:
                // Case 1 receives a Boolean: true gives a 10 s delay, false 300 s. All pending
                // message 12 timeouts are cancelled and one is rescheduled per current client, so
                // with three trackers and false, three messages fire after 300000 ms.
                currentDelay = ((Boolean) message.obj).booleanValue() ? 10000L : 300000L;
                handler.removeMessages(12);
                for (TypedHandle<?> key : requestQueues.keySet()) {
                    handler.sendMessageDelayed(handler.obtainMessage(12, key), currentDelay);
                }
                break;

            case 2:
                // Case 2 answers each handle: a connected tracker reports SUCCESS with its
                // client's endpoint, a stored error is reported as is, and otherwise the query
                // becomes a listener and the tracker connects, so that answer arrives later.
                StatusQuery statusQuery = (StatusQuery) message.obj;
                for (TypedHandle statusKey : statusQuery.getKeys()) {
                    ConnectionManager2<?> statusTracker = requestQueues.get(statusKey);
                    if (statusTracker == null) {
                        statusQuery.reportStatus(statusKey, new ConnectionResult(13), null);
                        break;
                    }
                    if (statusTracker.isConnected()) {
                        statusQuery.reportStatus(statusKey, ConnectionResult.SUCCESS, statusTracker.getClient().getEndpoint());
                        continue;
                    }
                    ConnectionResult lastError = statusTracker.getLastError();
                    if (lastError != null) {
                        statusQuery.reportStatus(statusKey, lastError, null);
                        continue;
                    }
                    statusTracker.addListener(statusQuery);
                    statusTracker.connect();
                }
                break;

            case 6:
                // Case 6, posted by the constructor, acts only when the application context is an
                // Application; it registers a ToggleNotifier with AppStateWatcher and starts with
                // a 300 s delay when checkState(true) is false.
                if (appContext.getApplicationContext() instanceof Application) {
                    AppStateWatcher.initialize((Application) appContext.getApplicationContext());
                    AppStateWatcher.getInstance().addListener(new ToggleNotifier(this));
                    if (!AppStateWatcher.getInstance().checkState(true)) {
                        currentDelay = 300000L;
                    }
                }
                break;

            case 5:
                targetTracker = null;
                // Case 5 comes from reportError, with the client id in arg1 and the
                // ConnectionResult in obj; the tracker is found by a linear scan for a matching
                // getClientId.
                int errorCode = message.arg1;
                ConnectionResult errorOutcome = (ConnectionResult) message.obj;

                for (ConnectionManager2<?> tracker : requestQueues.values()) {
                    if (tracker.getClientId() == errorCode) {
                        targetTracker = tracker;
                        break;
                    }
                }

                if (targetTracker != null) {
                    // Error code 13 becomes an ErrorResult3 with code 17 whose text joins the
                    // availability message for that code and the result's own message; other codes
                    // go through createErrorStatus.
                    if (errorOutcome.getErrorCode() == 13) {
                        String remediation = availability.getErrorMessage(errorOutcome.getErrorCode());
                        String resolution = errorOutcome.getMessage();
                        // String.valueOf turns a null into "null", so the capacity is computable
                        // either way; texts of 20 and 10 chars give 99. Capacity only presizes the
                        // builder, which grows if the text is longer.
                        StringBuilder composite = new StringBuilder(
                                String.valueOf(remediation).length() + 69 + String.valueOf(resolution).length());
                        short prefixKey = (short) (SeedProvider.getSeedInt() ^ 0xffffceb3);
                        short prefixStep = (short) (SeedProvider.getSeedInt() ^ 0xffffb626);
                        int[] prefixChars = new int["".length()];
                        CodePointReader prefixReader = new CodePointReader("");
                        int prefixLength = 0;
                        while (prefixReader.hasNext()) {
                            int codePoint = prefixReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = ShiftTable.values;
                            // Precedence makes the shift table[i % table.length] ^ (i * prefixStep
                            // + prefixKey), subtracted from each value.
                            prefixChars[prefixLength] = codec.fromValue(value - (table[prefixLength % table.length] ^ prefixLength * prefixStep + prefixKey));
                            prefixLength++;
                        }
                        composite.append(new String(prefixChars, 0, prefixLength)).append(remediation);
                        short separatorKey = (short) (SeedProvider.getSeedInt() ^ 0xffffc083);
                        int[] separatorChars = new int["".length()];
                        CodePointReader separatorReader = new CodePointReader("");
                        int separatorLength = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Each value is reduced by separatorKey plus its index.
                            separatorChars[separatorLength] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorLength));
                            separatorLength++;
                        }
                        composite.append(new String(separatorChars, 0, separatorLength)).append(resolution);
                        ConnectionManager2.failWith(targetTracker, new ErrorResult3(17, composite.toString()));
                    } else {
                        ConnectionManager2.failWith(targetTracker,
                                createErrorStatus(ConnectionManager2.keyOf(targetTracker), errorOutcome));
                    }
                } else {
                    // No tracker has this client id, so the condition is logged with Log.wtf and a
                    // fresh Exception for its stack trace.
                    StringBuilder diagnostic = new StringBuilder(76);
                    short diagnosticKey = (short) (SeedSupplier.getSeedInt() ^ 0x1b61);
                    int[] diagnosticChars = new int["".length()];
                    CodePointReader diagnosticReader = new CodePointReader("");
                    int diagnosticLength = 0;
                    while (diagnosticReader.hasNext()) {
                        int codePoint = diagnosticReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        // Each value is increased by diagnosticKey ^ index.
                        diagnosticChars[diagnosticLength] = codec.fromValue((diagnosticKey ^ diagnosticLength) + codec.toValue(codePoint));
                        diagnosticLength++;
                    }
                    Log.wtf(tag,
                            diagnostic.append(new String(diagnosticChars, 0, diagnosticLength))
                                    .append(errorCode)
                                    .append(TextDecoder.decode("",
                                            (short) (SeedProvider.getSeedInt() ^ 0xffffc2d3),
                                            (short) (SeedProvider.getSeedInt() ^ 0xffffb251))).toString(),
                            new Exception());
                }
                break;

            case 14:
                // Case 14 completes the probe with false when no tracker is registered for the
                // handle.
                PendingRequest pendingProbe = (PendingRequest) message.obj;
                TypedHandle probeClient = pendingProbe.getSource();

                if (!requestQueues.containsKey(probeClient)) {
                    pendingProbe.getCompleted().setResult(false);
                } else {
                    boolean probeResult = ConnectionManager2.checkConnected(requestQueues.get(probeClient), false);
                    pendingProbe.getCompleted().setResult(probeResult);
                }
                break;

            case 9:
                // Cases 9, 11 and 12 carry a client handle in obj and are ignored once its tracker
                // has been removed; message 12 is the per-client timeout scheduled by case 1.
                if (requestQueues.containsKey(message.obj)) {
                    requestQueues.get(message.obj).reconnectIfSuspended();
                }
                break;

            case 11:
                if (requestQueues.containsKey(message.obj)) {
                    requestQueues.get(message.obj).disconnectIfIdle();
                }
                break;

            case 12:
                if (requestQueues.containsKey(message.obj)) {
                    requestQueues.get(message.obj).failWithStatus();
                }
                break;

            case 10:
                // Case 10 removes and disconnects each sign-in tracker, then empties the set;
                // removal happens on requestQueues, not on the set being iterated.
                for (TypedHandle<?> client : pendingClients) {
                    ConnectionManager2<?> pendingTracker = requestQueues.remove(client);
                    if (pendingTracker != null) {
                        pendingTracker.disconnect();
                    }
                }
                pendingClients.clear();
                break;

            case 7:
                // Case 7 only ensures a tracker exists and is connecting.
                ResultRequest<?> registrationRequest = (ResultRequest<?>) message.obj;
                getOrCreateTracker(registrationRequest);
                break;

            case 3:
                for (ConnectionManager2<?> tracker : requestQueues.values()) {
                    tracker.clearLastError();
                    tracker.connect();
                }
                break;

            case 15:
                // Cases 15 and 16 forward a SourceRequest to the tracker of its target handle, if
                // one still exists.
                SourceRequest removalPayload = (SourceRequest) message.obj;
                if (requestQueues.containsKey(SourceRequest.getTarget(removalPayload))) {
                    ConnectionManager2.handleRemove(requestQueues.get(SourceRequest.getTarget(removalPayload)), removalPayload);
                }
                break;

            case 4:
            case 8:
            case 13:
                // Cases 4, 8 and 13 share one path: find or create the tracker for the request's
                // handle, then either queue the call on it or, for a sign-in tracker whose epoch
                // no longer matches the call's stamp, fail the call with unavailableStatus and
                // disconnect the tracker.
                RequestKey queuedRequest = (RequestKey) message.obj;
                targetTracker = requestQueues.get(queuedRequest.payload.getHandle());

                if (targetTracker == null) {
                    // A tracker made here is also connected and, if it needs sign-in, added to
                    // pendingClients.
                    targetTracker = getOrCreateTracker(queuedRequest.payload);
                }

                if (targetTracker.isSignInRequired() && connectionEpoch.get() != queuedRequest.code) {
                    queuedRequest.kind.onStatus(unavailableStatus);
                    targetTracker.disconnect();
                } else {
                    targetTracker.enqueue(queuedRequest.kind);
                }
                break;

            case 16:
                SourceRequest registrationPayload = (SourceRequest) message.obj;
                if (requestQueues.containsKey(SourceRequest.getTarget(registrationPayload))) {
                    ConnectionManager2.handleAdd(requestQueues.get(SourceRequest.getTarget(registrationPayload)), registrationPayload);
                }
                break;

            default:
                // An unknown code is logged and false is returned, which lets the Handler run its
                // own handleMessage for it.
                int unknownMessage = message.what;
                StringBuilder warning = new StringBuilder(31);
                short warningKey = (short) (SeedFactory.getSeedInt() ^ 0x78ae);
                int[] warningChars = new int["".length()];
                CodePointReader warningReader = new CodePointReader("");
                int warningLength = 0;
                while (warningReader.hasNext()) {
                    int codePoint = warningReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each value is reduced by warningKey ^ index.
                    warningChars[warningLength] = codec.fromValue(codec.toValue(codePoint) - (warningKey ^ warningLength));
                    warningLength++;
                }
                Log.w(tag, warning.append(new String(warningChars, 0, warningLength)).append(unknownMessage).toString());
                return false;
        }

        return true;
    }

    public final boolean tryResolveError(ConnectionResult outcome, int clientId) {
        // Returns whether availability sent a resolution notification for this result and client
        // id.
        return availability.sendResolutionNotification(appContext, outcome, clientId);
    }

    public final void reportError(ConnectionResult result, int clientId) {
        // Only results that produced no notification are posted as message 5, with the client id
        // in arg1 so case 5 can find the tracker.
        if (!tryResolveError(result, clientId)) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(5, clientId, 0, result));
        }
    }

    public static ErrorResult3 createErrorStatus(TypedHandle<?> clientKey, ConnectionResult outcome) {
        // Builds an ErrorResult3 from the outcome, with text made of a prefix, the handle's type
        // name, a separator and the outcome's string form; the capacity adds 63 to the two
        // lengths, so 12 and 30 give 105.
        String typeName = clientKey.getTypeName();
        String outcomeText = String.valueOf(outcome);
        StringBuilder sb = new StringBuilder(String.valueOf(typeName).length() + 63 + String.valueOf(outcomeText).length());
        short prefixKey = (short) (SeedStore.getSeedInt() ^ 0xffffe9b6);
        short prefixOffset = (short) (SeedStore.getSeedInt() ^ 0xffff9fca);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each value is shifted by prefixKey plus its index minus prefixOffset.
            prefixChars[prefixLength] = codec.fromValue(prefixKey + prefixLength + codec.toValue(codePoint) - prefixOffset);
            prefixLength++;
        }
        sb.append(new String(prefixChars, 0, prefixLength)).append(typeName);
        short separatorKey = (short) (SeedSupplier.getSeedInt() ^ 0x54eb);
        int[] separatorChars = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each value is reduced by 2 * separatorKey plus its index.
            separatorChars[separatorLength] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorKey + separatorLength));
            separatorLength++;
        }
        String str = sb.append(new String(separatorChars, 0, separatorLength)).append(outcomeText).toString();
        return new ErrorResult3(outcome, str);
    }

    public static Handler getHandler(ClientRequestManager manager) {
        // The static accessors below give other classes access to this manager's state;
        // collections come back as the live fields, not copies.
        return manager.handler;
    }

    public static Context getContext(ClientRequestManager manager) {
        return manager.appContext;
    }

    public static long getBaseDelay(ClientRequestManager manager) {
        return manager.baseDelay;
    }

    public static long getMaxDelay(ClientRequestManager manager) {
        return manager.maxDelay;
    }

    public static ResourceIdCache getConnectionTracker(ClientRequestManager manager) {
        return manager.connectionTracker;
    }

    public static Object getLock() {
        return lock;
    }

    public static LifecycleListenerFragment getCurrentScope(ClientRequestManager manager) {
        return manager.currentScope;
    }

    public static Set getGrantedScopes(ClientRequestManager manager) {
        return manager.grantedScopes;
    }

    public static ErrorResult3 getFallbackStatus() {
        return fallbackStatus;
    }

    public static boolean isFeatureEnabled(ClientRequestManager manager) {
        return manager.featureEnabled;
    }

    public static ApiAvailability getAvailability(ClientRequestManager manager) {
        return manager.availability;
    }

    public static long getCurrentDelay(ClientRequestManager manager) {
        return manager.currentDelay;
    }

    public static ErrorResult3 buildErrorStatus(TypedHandle clientKey, ConnectionResult outcome) {
        // Same result as createErrorStatus, taking a raw TypedHandle.
        return createErrorStatus(clientKey, outcome);
    }

    public static Map getRequestQueues(ClientRequestManager manager) {
        return manager.requestQueues;
    }
}
