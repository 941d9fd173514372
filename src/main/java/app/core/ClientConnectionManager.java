/*
 * Drives a connection across several clients in two phases, starting from onDestroy, which works
 * out whether any requested API needs sign-in, builds a sign-in client if so, and expects one
 * callback per client in the coordinator's map. A background PermissionRequestTask reports back,
 * and onResolveResult then leads to connectRemainingClients, which switches to phase 1, resets the
 * count and notifies clients not yet settled. Their callbacks arrive through onSaveState and
 * bindView, each decrementing pendingCallbacks through countDownResult. Reaching zero either
 * finishes the connection or fails it with the most important recorded error, and the
 * coordinator's pendingApis map holds the per-API results shared by all these steps.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

public final class ClientConnectionManager implements ViewCallbacks {
    public final Context context;
    /**
     * 0 from onDestroy until connectRemainingClients sets 1; checkPhase fails the connection when
     * a callback arrives in the other phase.
     */
    public int phase = 0;
    /**
     * Collects bundles from onSaveState during phase 1; finishConnect passes it on, or null when
     * nothing was added.
     */
    public final Bundle partialBundle = new Bundle();
    /**
     * Keys are the requested APIs; the Boolean is handed to each WeakObserver and, for sign-in
     * clients, decides between joining signInRequiredKeys and clearing allGranted.
     */
    public final Map<BoundTarget<?>, Boolean> requestedClients;
    public final GoogleServicesAvailability availability;
    public final ClientSettings clientSettings;
    public final BaseClientBuilder<? extends StreamListener, SettingsValue> clientBuilder;
    public boolean useStoredAccount;
    public boolean saveAccount;
    public ServiceCallbacks resolvedAccount;
    /**
     * Callbacks still expected in the current phase; set to the coordinator's client count at the
     * start of each phase and decremented only by countDownResult.
     */
    public int pendingCallbacks;
    /**
     * Sign-in APIs requested with true; abortSignIn marks any of them not yet settled with result
     * code 17.
     */
    public final Set<ClientBoundHolder> signInRequiredKeys = new HashSet<>();
    public StreamListener client;
    public boolean needsSignIn;
    public boolean connecting;
    /**
     * Stays true only if every sign-in client was requested with true; with it, a failed sign-in
     * that has no resolution is skipped instead of failing everything.
     */
    public boolean allGranted;
    /**
     * Limit of the target whose result sits in pendingResult; lower values win, and
     * countDownResult copies it into the coordinator's state when failing.
     */
    public int resultPriority;
    public ConnectionResult pendingResult;
    public final ApiClientImpl coordinator;
    public final Lock lock;
    /**
     * Background futures; cancelPendingTasks cancels and empties this list on failure or in
     * isActive.
     */
    public ArrayList<Future<?>> pendingTasks = new ArrayList<>();

    public ClientConnectionManager(ApiClientImpl accessor, ClientSettings clientSettings, Map<BoundTarget<?>, Boolean> preferences,
                                   GoogleServicesAvailability availability, BaseClientBuilder<? extends StreamListener,
            SettingsValue> method, Lock lock, Context context) {
        this.coordinator = accessor;
        this.clientSettings = clientSettings;
        this.requestedClients = preferences;
        this.availability = availability;
        this.clientBuilder = method;
        this.lock = lock;
        this.context = context;
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final void onDestroy() {
        boolean hasSingleApiClient = false;
        // Resets all per-attempt state before the requested targets are scanned; pendingApis holds
        // results of clients that are already settled.
        this.coordinator.pendingApis.clear();
        this.needsSignIn = false;
        this.pendingResult = null;
        this.phase = 0;
        this.allGranted = true;
        this.connecting = false;
        this.useStoredAccount = false;
        Map<Bound, WeakObserver> listenerMap = new HashMap<>();
        for (BoundTarget<?> target : this.requestedClients.keySet()) {
            // The coordinator must already hold a client for each requested target, otherwise
            // checkNotNull throws here.
            Bound client = Preconditions3.checkNotNull(this.coordinator.clientMap.get(target.getTypeInfo()));
            // One target with limit 1 turns sign-in off for the whole attempt, whatever the other
            // clients require.
            if (target.getTargetRef().getLimit() == 1) {
                hasSingleApiClient = true;
            }
            boolean requestedValue = this.requestedClients.get(target).booleanValue();
            if (client.requiresSignIn()) {
                this.needsSignIn = true;
                if (requestedValue) {
                    this.signInRequiredKeys.add(target.getTypeInfo());
                } else {
                    this.allGranted = false;
                }
            }
            listenerMap.put(client, new WeakObserver(this, target, requestedValue));
        }
        if (hasSingleApiClient) {
            this.needsSignIn = false;
        }
        if (this.needsSignIn) {
            Preconditions3.checkNotNull(this.clientSettings);
            Preconditions3.checkNotNull(this.clientBuilder);
            // The session id is the identity hash of managerCallbacks, and the same
            // SessionCallbacks object is passed as both callback arguments of buildClient.
            this.clientSettings.setSessionId(System.identityHashCode(this.coordinator.managerCallbacks));
            SessionCallbacks callbacks = new SessionCallbacks(this, null);
            this.client = this.clientBuilder.buildClient(this.context, this.coordinator.managerCallbacks.getLooper(),
                    this.clientSettings, this.clientSettings.getExtras(), callbacks, callbacks);
        }
        // Counted from the coordinator's client map rather than from requestedClients.
        this.pendingCallbacks = this.coordinator.clientMap.size();
        this.pendingTasks.add(TaskExecutors.getExecutor().submit(new PermissionRequestTask(this, listenerMap)));
    }

    /**
     * Returns true only when the last expected callback has arrived and no error was recorded.
     * Example: with 2 pending and no error, the first call leaves 1 and returns false, the second
     * leaves 0 and returns true; had bindView stored a pendingResult, the second call would fail
     * the connection with it instead.
     */
    private final boolean countDownResult() {
        this.pendingCallbacks--;
        if (this.pendingCallbacks > 0) {
            return false;
        }
        // Below zero means more callbacks than expected: the manager dump and a stack trace are
        // logged, then the connection fails with result code 8.
        if (this.pendingCallbacks < 0) {
            String name = this.coordinator.managerCallbacks.dumpToString();
            String tag = TextTools.decodeStringWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0x4ca1));
            Log.w(tag, name);
            Exception e = new Exception();
            short key = (short) (RandomSource.nextInt2() ^ 0x600);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forCodePoint(ch);
                codes[count] = codec.fromIndex(key + count + codec.toIndex(ch));
                count++;
            }
            Log.wtf(tag, new String(codes, 0, count), e);
            failConnection(new ConnectionResult(8, null));
            return false;
        } else if (this.pendingResult == null) {
            return true;
        } else {
            // The recorded error's priority becomes the coordinator's state before the failure is
            // reported.
            this.coordinator.state = this.resultPriority;
            failConnection(this.pendingResult);
            return false;
        }
    }

    /**
     * Handles the sign-in outcome, only in phase 0 (checkPhase fails the connection otherwise). A
     * successful status still carries its own connection result in the payload, which must also
     * succeed before the account and its two flags are stored.
     */
    private final void onResolveResult(ParcelableResult2 resultReceiver) {
        if (checkPhase(0)) {
            ConnectionResult result = resultReceiver.getStatus();
            if (result.isSuccess()) {
                ResponsePayload response = Preconditions3.checkNotNull(resultReceiver.getPayload());
                ConnectionResult connectionResult = response.getConnectionResult();
                // An unsuccessful inner result is logged with a stack trace and fails the whole
                // connection.
                if (!connectionResult.isSuccess()) {
                    String valueOf = String.valueOf(connectionResult);
                    StringBuilder builder = new StringBuilder(String.valueOf(valueOf).length() + 48);
                    short key = (short) (KeySource.key() ^ 0xffffaace);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        codes[count] = codec.fromIndex(codec.toIndex(ch) - (key + count));
                        count++;
                    }
                    String message = builder.append(new String(codes, 0, count)).append(valueOf).toString();
                    Exception e = new Exception();
                    Log.wtf(TagDecoder.decodeTag("", (short) (TagSeed.get() ^ 0xffff85f0)), message, e);
                    failConnection(connectionResult);
                    return;
                }
                this.connecting = true;
                this.resolvedAccount = Preconditions3.checkNotNull(response.getAccountAccessor());
                this.useStoredAccount = response.getUseStoredAccount();
                this.saveAccount = response.getSaveAccount();
                connectRemainingClients();
            } else if (canResolveWithoutSignIn(result)) {
                abortSignIn();
                connectRemainingClients();
            } else {
                failConnection(result);
            }
        }
    }

    /**
     * Starts phase 1 only once every phase 0 callback is in and sign-in is either not needed or
     * has completed (connecting); otherwise it does nothing.
     */
    private final void connectRemainingClients() {
        if (this.pendingCallbacks == 0) {
            if (!this.needsSignIn || this.connecting) {
                ArrayList<Bound> adapterSequence = new ArrayList<>();
                this.phase = 1;
                this.pendingCallbacks = this.coordinator.clientMap.size();
                // Clients already in pendingApis count down at once instead of being notified.
                // Example: 3 clients with 1 settled leaves pendingCallbacks at 2 and notifies the
                // other two; with all 3 settled the loop itself reaches zero and may call
                // finishConnect.
                for (ClientBoundHolder key : this.coordinator.clientMap.keySet()) {
                    if (!this.coordinator.pendingApis.containsKey(key)) {
                        adapterSequence.add((Bound) this.coordinator.clientMap.get(key));
                    } else if (countDownResult()) {
                        finishConnect();
                    }
                }
                if (!adapterSequence.isEmpty()) {
                    this.pendingTasks.add(TaskExecutors.getExecutor().submit(new ListenerNotifier(this, adapterSequence)));
                }
            }
        }
    }

    /**
     * Phase 1 callback; a carried bundle is merged into partialBundle, later keys overwriting
     * earlier ones, before counting down.
     */
    @Override
    public final void onSaveState(Bundle output) {
        if (!checkPhase(1)) {
            return;
        }
        if (output != null) {
            this.partialBundle.putAll(output);
        }
        if (countDownResult()) {
            finishConnect();
        }
    }

    /**
     * Phase 1 callback carrying a ConnectionResult; updateResult records it before counting down.
     */
    @Override
    public final void bindView(ConnectionResult result, BoundTarget<?> target, boolean isSuccess) {
        if (!checkPhase(1)) {
            return;
        }
        updateResult(result, target, isSuccess);
        if (countDownResult()) {
            finishConnect();
        }
    }

    /**
     * Runs once the count reaches zero with no error: marks the coordinator connected, dispatches
     * on the executor, hands the stored account to the sign-in client when useStoredAccount is
     * set, and disconnects that client without clearing its data.
     */
    private final void finishConnect() {
        this.coordinator.switchToConnected();
        TaskExecutors.getExecutor().execute(new DispatchRunnable3(this));
        if (this.client != null) {
            if (this.useStoredAccount) {
                this.client.onHeaders(Preconditions3.checkNotNull(this.resolvedAccount), this.saveAccount);
            }
            disconnectClient(false);
        }
        // Clients with a result in pendingApis are disconnected even though the connection as a
        // whole succeeded.
        for (ClientBoundHolder key : this.coordinator.pendingApis.keySet()) {
            Preconditions3.checkNotNull(this.coordinator.clientMap.get(key)).disconnect();
        }
        this.coordinator.clientSettingsHolder.onSaveState(this.partialBundle.isEmpty() ? null : this.partialBundle);
    }

    @Override
    public final <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T
    registerOnce(T apiCall) {
        // Queues the call on managerCallbacks unchanged and returns the same instance.
        this.coordinator.managerCallbacks.pendingCalls.add(apiCall);
        return apiCall;
    }

    @Override
    public final <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T
    register(T apiCall) {
        // Always throws IllegalStateException instead of queuing the call as registerOnce does.
        short key = (short) (KeyProviderB.getKey() ^ 0xffffa3ca);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            codes[count] = codec.fromIndex(key + key + key + count + codec.toIndex(ch));
            count++;
        }
        throw new IllegalStateException(new String(codes, 0, count));
    }

    @Override
    public final boolean isActive() {
        // Tears down without a result: tasks are cancelled, the sign-in client is disconnected
        // with its data cleared, and the coordinator is told with null; it always returns true.
        cancelPendingTasks();
        disconnectClient(true);
        this.coordinator.switchToDisconnected(null);
        return true;
    }

    @Override
    public final void setState(int reason) {
        // The reason is ignored; every call fails the connection with result code 8.
        failConnection(new ConnectionResult(8, null));
    }

    /**
     * Records every result per API in pendingApis and keeps the most important error in
     * pendingResult. With skipIfIncomplete true, only results that have a resolution, or for which
     * availability offers an error resolution intent, may replace it. Example: stored priority 2
     * and a new qualifying result with priority 1 replaces it; a second result at priority 2 keeps
     * the first.
     */
    private final void updateResult(ConnectionResult result, BoundTarget<?> target, boolean skipIfIncomplete) {
        int priority = target.getTargetRef().getLimit();
        boolean hasResult = false;
        if (result.hasResolution() || this.availability
                .getErrorResolutionIntent(result.getErrorCode()) != null) {
            hasResult = true;
        }
        if ((!skipIfIncomplete || hasResult) && (this.pendingResult == null || priority < this.resultPriority)) {
            this.pendingResult = result;
            this.resultPriority = priority;
        }
        this.coordinator.pendingApis.put(target.getTypeInfo(), result);
    }

    /**
     * Drops sign-in: clears the flag and the connection listeners of managerCallbacks, and gives
     * each sign-in API not yet settled result code 17 so connectRemainingClients skips it.
     */
    private final void abortSignIn() {
        this.needsSignIn = false;
        this.coordinator.managerCallbacks.connectionListeners = Collections.emptySet();
        for (ClientBoundHolder key : this.signInRequiredKeys) {
            if (!this.coordinator.pendingApis.containsKey(key)) {
                this.coordinator.pendingApis.put(key, new ConnectionResult(17, null));
            }
        }
    }

    private final boolean canResolveWithoutSignIn(ConnectionResult result) {
        return this.allGranted && !result.hasResolution();
    }

    /**
     * Tasks are cancelled first; the sign-in client's data is cleared only when the result has no
     * resolution, then the coordinator is disconnected with the result and clientSettingsHolder
     * gets it through onCommand.
     */
    private final void failConnection(ConnectionResult result) {
        cancelPendingTasks();
        disconnectClient(!result.hasResolution());
        this.coordinator.switchToDisconnected(result);
        this.coordinator.clientSettingsHolder.onCommand(result);
    }

    /**
     * Does nothing when no sign-in client was built; otherwise onOpen runs only for a connected
     * client with clearData true, then disconnect runs and the stored account is dropped.
     */
    private final void disconnectClient(boolean clearData) {
        if (this.client != null) {
            if (this.client.isConnected() && clearData) {
                this.client.onOpen();
            }
            this.client.disconnect();
            ClientSettings settings = Preconditions3.checkNotNull(this.clientSettings);
            this.resolvedAccount = null;
        }
    }

    /**
     * cancel(true) may interrupt tasks already running; the list is then emptied so a later
     * failure does not cancel them again.
     */
    private final void cancelPendingTasks() {
        ArrayList<Future<?>> tasks = this.pendingTasks;
        for (Object obj : tasks) {
            ((Future<?>) obj).cancel(true);
        }
        this.pendingTasks.clear();
    }

    /**
     * Starts from the settings' scopes and adds each API's option items unless that API already
     * has a result in pendingApis; without settings it returns an empty set.
     */
    private final Set<ServiceName> collectScopes() {
        if (this.clientSettings == null) {
            return Collections.emptySet();
        }
        HashSet<ServiceName> scopes = new HashSet<>(this.clientSettings.getScopes());
        Map<BoundTarget<?>, ImmutableSetHolder> apis = this.clientSettings.getApiOptions();
        for (BoundTarget api : apis.keySet()) {
            if (!this.coordinator.pendingApis.containsKey(api.getTypeInfo())) {
                scopes.addAll(apis.get(api).items);
            }
        }
        return scopes;
    }

    /**
     * Returns true when the phase matches; otherwise it logs the manager dump, this object, the
     * pending count and both phase names with a stack trace, then fails the connection with result
     * code 8 and returns false.
     */
    private final boolean checkPhase(int expected) {
        if (this.phase == expected) {
            return true;
        }
        String clientName = this.coordinator.managerCallbacks.dumpToString();
        short tagKey = (short) (RandomState.getSeed() ^ 0x2395);
        short tagStep = (short) (RandomState.getSeed() ^ 0x76cf);
        int[] tagCodes = new int["".length()];
        StringCursor tagCursor = new StringCursor("");
        int tagCount = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            int code = codec.toIndex(ch);
            short[] table = KeyTable.VALUES;
            tagCodes[tagCount] = codec.fromIndex((table[tagCount % table.length] ^ tagKey + tagKey + tagCount * tagStep) + code);
            tagCount++;
        }
        String tag = new String(tagCodes, 0, tagCount);
        Log.w(tag, clientName);
        String valueOf = String.valueOf(this);
        Log.w(tag, new StringBuilder(23
                + String.valueOf(valueOf).length()).append(CipherReflectionUtil.decodeStringWithShift("",
                (short) (SecureRandomSource.getSeedInt() ^ 0x4e36), (short) (SecureRandomSource.getSeedInt() ^ 0x4dfa))).append(valueOf).toString());
        int pending = this.pendingCallbacks;
        StringBuilder builder = new StringBuilder(33);
        short countKey = (short) (RandomState.getSeed() ^ 0x5c10);
        int[] countCodes = new int["".length()];
        StringCursor countCursor = new StringCursor("");
        int countLength = 0;
        while (countCursor.hasNext()) {
            int ch = countCursor.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            countCodes[countLength] = codec.fromIndex(countKey + countKey + countLength + codec.toIndex(ch));
            countLength++;
        }
        Log.w(tag, builder.append(new String(countCodes, 0, countLength)).append(pending).toString());
        String currentPhaseName = phaseName(this.phase);
        String targetPhaseName = phaseName(expected);
        Log.e(tag, new StringBuilder(70 + String.valueOf(currentPhaseName).length() + String.valueOf(targetPhaseName).length()).append(
                CipherReflectionUtil
                        .decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x32a4), (short) (RandomState.getSeed() ^ 0x3023))).append(
                        currentPhaseName).append(TextTools.decodeWithMask("", (short) (RandomSource.nextInt2()
                        ^ 0x59fb))).append(targetPhaseName).toString(), new Exception());
        failConnection(new ConnectionResult(8, null));
        return false;
    }

    // Static accessors used by the manager's helper tasks and callbacks.
    public static Context getContext(ClientConnectionManager manager) {
        return manager.context;
    }

    public static GoogleServicesAvailability getAvailability(ClientConnectionManager manager) {
        return manager.availability;
    }

    public static Lock getLock(ClientConnectionManager manager) {
        return manager.lock;
    }

    public static ApiClientImpl getCoordinator(ClientConnectionManager manager) {
        return manager.coordinator;
    }

    public static void failConnection(ClientConnectionManager manager, ConnectionResult result) {
        manager.failConnection(result);
    }

    public static boolean needsSignIn(ClientConnectionManager manager) {
        return manager.needsSignIn;
    }

    public static StreamListener getClient(ClientConnectionManager manager) {
        return manager.client;
    }

    public static Set collectScopes(ClientConnectionManager manager) {
        return manager.collectScopes();
    }

    public static ServiceCallbacks getResolvedAccount(ClientConnectionManager manager) {
        return manager.resolvedAccount;
    }

    public static ClientSettings getClientSettings(ClientConnectionManager manager) {
        return manager.clientSettings;
    }

    public static boolean canResolveWithoutSignIn(ClientConnectionManager manager, ConnectionResult result) {
        return manager.canResolveWithoutSignIn(result);
    }

    public static void abortSignIn(ClientConnectionManager manager) {
        manager.abortSignIn();
    }

    public static void connectRemainingClients(ClientConnectionManager manager) {
        manager.connectRemainingClients();
    }

    // Always checks the first phase; the phase argument is not used.
    public static boolean checkPhase(ClientConnectionManager manager, int phase) {
        return manager.checkPhase(0);
    }

    public static void updateResult(ClientConnectionManager manager, ConnectionResult result, BoundTarget target, boolean skipIfIncomplete) {
        manager.updateResult(result, target, skipIfIncomplete);
    }

    public static boolean countDownResult(ClientConnectionManager manager) {
        return manager.countDownResult();
    }

    public static void onResolveResult(ClientConnectionManager manager, ParcelableResult2 resultReceiver) {
        manager.onResolveResult(resultReceiver);
    }

    /**
     * Gives one label for phase 0, one for phase 1 and one for any other value, as used in the
     * mismatch log of checkPhase.
     */
    public static String phaseName(int phase) {
        switch (phase) {
            case 0:
                return TextTools.decodePair("", (short) (KeyProviderB.getKey() ^ 0xffff9662), (short) (KeyProviderB.getKey() ^ 0xffffd35a));
            case 1:
                return LabelDecoder.decodeLabel("", (short) (RandomSource.nextInt2() ^ 0x21c9), (short) (RandomSource.nextInt2() ^ 0x77ca));
            default: {
                short key = (short) (PhaseSeed.get() ^ 0xffffe857);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forCodePoint(ch);
                    int code = codec.toIndex(ch);
                    short[] table = KeyTable.VALUES;
                    codes[count] = codec.fromIndex(code - (table[count % table.length] ^ key + count));
                    count++;
                }
                return new String(codes, 0, count);
            }
        }
    }
}
