/*
 * Routes API calls, tasks and connection lifecycle to one of two ApiClientImpl instances: one
 * built from the clients that require sign-in, together with the settings and builder, and one
 * built from the rest. The static create method sorts clients, then targets by their type info,
 * then holders by target, and throws IllegalStateException when a target or holder matches neither
 * side. The constructor maps each client key to its sub-client so calls can be routed by key.
 * Results set through the static accessors are combined by reconcileState, which reports to the
 * ConnectionController and completes the weakly held callback requests. These steps share the
 * state field (0, 1 or 2) with onStart, pause and isSupportedEvent.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/**
 * Routes calls to one of two sub-clients, depending on whether the client
 * registered for the call's key requires sign-in.
 */
public final class DualClientManager implements ManagedService {

    /** Splits clients, targets and holders between the sign-in and the non-sign-in sub-client. */
    public static DualClientManager create(
            Context context,
            ConnectionController controller,
            Lock lock,
            Looper looper,
            GoogleServicesAvailability availability,
            Map<ClientBoundHolder<?>, Bound> clients,
            ClientSettings settings,
            Map<BoundTarget<?>, Boolean> targets,
            BaseClientBuilder<? extends StreamListener, SettingsValue> builder,
            ArrayList<ClientKeyHolder> holders) {

        // Each client lands in exactly one of these maps, decided by requiresSignIn alone;
        // providesSignInIntent is checked separately, so the primary client can come from either
        // side.
        Map<ClientBoundHolder<?>, Bound> signinClients = new ArrayMap<>();
        Map<ClientBoundHolder<?>, Bound> nonSigninClients = new ArrayMap<>();
        Bound primaryClient = null;

        for (Map.Entry<ClientBoundHolder<?>, Bound> entry : clients.entrySet()) {
            Bound client = entry.getValue();
            if (client.providesSignInIntent()) {
                // If several clients provide a sign-in intent, the last one iterated is kept; with
                // none, primaryClient stays null and createSignInIntent later returns null.
                primaryClient = client;
            }
            if (client.requiresSignIn()) {
                signinClients.put(entry.getKey(), client);
            } else {
                nonSigninClients.put(entry.getKey(), client);
            }
        }

        // An empty sign-in map is rejected here, so every manager has at least one sign-in client.
        Preconditions3.checkStateWithMessage(!signinClients.isEmpty(),
                AppUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xffffdfdf)));

        Map<BoundTarget<?>, Boolean> signinTargets = new ArrayMap<>();
        Map<BoundTarget<?>, Boolean> nonSigninTargets = new ArrayMap<>();
        // Each target goes to the side whose client map holds its type info and keeps its Boolean
        // value. The sign-in map is checked first, but the loop above puts each key in only one
        // map.
        for (BoundTarget<?> target : targets.keySet()) {
            ClientBoundHolder<?> typeInfo = target.getTypeInfo();
            if (signinClients.containsKey(typeInfo)) {
                signinTargets.put(target, targets.get(target));
            } else if (nonSigninClients.containsKey(typeInfo)) {
                nonSigninTargets.put(target, targets.get(target));
            } else {
                // Decode the error message for a target without a matching client
                short errKey = (short) (SaltSource.getSalt() ^ 0x5c18);
                short errStep = (short) (SaltSource.getSalt() ^ 0x3ce3);
                int[] errChars = new int["".length()];
                StringCursor errCursor = new StringCursor("");
                int errLength = 0;
                while (errCursor.hasNext()) {
                    int codePoint = errCursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int index = codec.toIndex(codePoint);
                    short[] table = KeyTable.values;
                    errChars[errLength] = codec.fromIndex(
                            (table[errLength % table.length] ^ errKey + errKey + errLength * errStep) + index);
                    errLength++;
                }
                String _errKey = new String(errChars, 0, errLength);
                throw new IllegalStateException(_errKey);
            }
        }

        // Holders follow their target, so every holder's target must also be a key of the targets
        // argument, or this loop throws; order within each list follows the order of holders.
        ArrayList<ClientKeyHolder> signinHolders = new ArrayList<>();
        ArrayList<ClientKeyHolder> nonSigninHolders = new ArrayList<>();
        for (ClientKeyHolder holder : holders) {
            if (signinTargets.containsKey(holder.target)) {
                signinHolders.add(holder);
            } else if (nonSigninTargets.containsKey(holder.target)) {
                nonSigninHolders.add(holder);
            } else {
                String _errKey2 = TextTools.decode("",
                        (short) (SeedState.getSeed() ^ 0xffff9600),
                        (short) (SeedState.getSeed() ^ 0xffffc213));
                throw new IllegalStateException(_errKey2);
            }
        }

        // The two client maps, target maps and holder lists passed here become the inputs of the
        // two sub-clients built in the constructor.
        return new DualClientManager(
                context, controller, lock, looper, availability,
                signinClients, nonSigninClients, settings, builder,
                primaryClient, signinHolders, nonSigninHolders,
                signinTargets, nonSigninTargets);
    }

    // ── Fields ──────────────────────────────────────────────────────────────

    /** Weakly held callbacks, completed and cleared by notifyCallbacks(). */
    public final Set<CallbackRequest> pendingCallbacks = Collections.newSetFromMap(new WeakHashMap<>());

    public final Context context;
    public final ConnectionController callbacks;
    public final Lock lock;
    public final Looper looper;
    /**
     * Primary client found in create, possibly null; only createSignInIntent reads it.
     */
    public final Bound client;
    public final ApiClientImpl nonSignInClient;
    public final ApiClientImpl signInClient;
    /**
     * Unmodifiable after construction; isSignInRequest and submitTask route by looking a key up
     * here.
     */
    public final Map<ClientBoundHolder<?>, ApiClientImpl> clientsByKey;

    // Bundles collected by mergeSavedBundle
    public Bundle savedBundle;

    /**
     * Set through setPrimaryResult; read by reconcileState and cleared by onStart, pause and
     * notifySuspended.
     */
    public ConnectionResult primaryResult = null;

    /**
     * Set to error code 4 by resume, which makes isWaitingForResolution true and blocks sign-in
     * calls; cleared by isSupportedEvent, onStart, pause and notifySuspended.
     */
    public ConnectionResult pendingResult = null;

    /**
     * Inside this class only onStart writes this flag; other reads and writes go through
     * getResolving and setResolving.
     */
    public boolean resolving = false;

    /**
     * Becomes 2 in onStart, 1 when isSupportedEvent starts from 0, and 0 after pause or whenever
     * reconcileState or handleFailure reports an outcome.
     */
    public int state = 0;

    // ── Constructor ──────────────────────────────────────────────────────────

    public DualClientManager(
            Context context,
            ConnectionController controller,
            Lock lock,
            Looper looper,
            GoogleServicesAvailability availability,
            Map<ClientBoundHolder<?>, Bound> signinClients,
            Map<ClientBoundHolder<?>, Bound> nonSigninClients,
            ClientSettings settings,
            BaseClientBuilder<? extends StreamListener, SettingsValue> builder,
            Bound primaryClient,
            ArrayList<ClientKeyHolder> signinHolders,
            ArrayList<ClientKeyHolder> nonSigninHolders,
            Map<BoundTarget<?>, Boolean> signinTargets,
            Map<BoundTarget<?>, Boolean> nonSigninTargets) {

        this.context = context;
        this.callbacks = controller;
        this.lock = lock;
        this.looper = looper;
        this.client = primaryClient;

        // The non-sign-in sub-client gets no ClientSettings and no builder and reports through
        // UnsignedCallbacks; the sign-in one below gets both and reports through ClientCallbacks,
        // each handed this manager.
        this.nonSignInClient = new ApiClientImpl(
                context, controller, lock, looper, availability,
                nonSigninClients, null, nonSigninTargets, null,
                nonSigninHolders, new UnsignedCallbacks(this, null));

        this.signInClient = new ApiClientImpl(
                context, controller, lock, looper, availability,
                signinClients, settings, signinTargets, builder,
                signinHolders, new ClientCallbacks(this, null));

        // Non-sign-in keys are put first and sign-in keys second, so a key present in both maps
        // would resolve to signInClient.
        ArrayMap<ClientBoundHolder<?>, ApiClientImpl> allClients = new ArrayMap<>();
        for (ClientBoundHolder<?> key : nonSigninClients.keySet()) {
            allClients.put(key, nonSignInClient);
        }
        for (ClientBoundHolder<?> key : signinClients.keySet()) {
            allClients.put(key, signInClient);
        }
        this.clientsByKey = Collections.unmodifiableMap(allClients);
    }

    // ── ManagedService implementation ────────────────────────────────────────

    @Override
    public final <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T unregisterListener(T apiCall) {
        // While pendingResult holds code 4, a sign-in call is failed at once with code 4 and the
        // sign-in intent and returned without reaching a sub-client; other calls always go to
        // nonSignInClient.
        if (isSignInRequest(apiCall)) {
            if (isWaitingForResolution()) {
                apiCall.setFailedResult(new ErrorResult3(4, null, createSignInIntent()));
                return apiCall;
            }
            return signInClient.unregisterListener(apiCall);
        }
        return nonSignInClient.unregisterListener(apiCall);
    }

    @Override
    public final <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T registerListener(T apiCall) {
        // Uses the same routing and resolution check as unregisterListener.
        if (isSignInRequest(apiCall)) {
            if (isWaitingForResolution()) {
                apiCall.setFailedResult(new ErrorResult3(4, null, createSignInIntent()));
                return apiCall;
            }
            return signInClient.registerListener(apiCall);
        }
        return nonSignInClient.registerListener(apiCall);
    }

    @Override
    public final ConnectionResult submitTask(BoundTarget<?> target) {
        // Routing compares the looked-up sub-client with signInClient directly instead of going
        // through isSignInRequest, so no registration check is made for the target's key.
        ApiClientImpl client = clientsByKey.get(target.getTypeInfo());
        if (ObjectHelper.areEqual(client, signInClient)) {
            if (isWaitingForResolution()) {
                return new ConnectionResult(4, createSignInIntent());
            }
            return signInClient.submitTask(target);
        }
        return nonSignInClient.submitTask(target);
    }

    @Override
    public final void onStart() {
        // Clears both results and the resolving flag before starting the sub-clients, so results
        // from an earlier run are not reconciled into this one.
        state = 2;
        resolving = false;
        pendingResult = null;
        primaryResult = null;
        nonSignInClient.onStart();
        signInClient.onStart();
    }

    @Override
    public final ConnectionResult shutdownNow() {
        // This manager supports neither blocking operation; both always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final ConnectionResult awaitStopped(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void pause() {
        // Resets results and state before pausing both sub-clients, then completes and clears
        // every pending callback request.
        pendingResult = null;
        primaryResult = null;
        state = 0;
        nonSignInClient.pause();
        signInClient.pause();
        notifyCallbacks();
    }

    @Override
    public final boolean isPaused() {
        lock.lock();
        try {
            // Paused means the non-sign-in side is paused and the sign-in side is either paused,
            // waiting for resolution, or state is 1.
            return nonSignInClient.isPaused()
                    && (signInClient.isPaused() || isWaitingForResolution() || state == 1);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isRunning() {
        lock.lock();
        try {
            return state == 2;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isSupportedEvent(CallbackRequest request) {
        lock.lock();
        try {
            // A request is accepted only while running or paused and while the sign-in sub-client
            // is not paused; it is then recorded, state 0 moves to 1, pendingResult is cleared so
            // waiting ends, and the sign-in sub-client is started again.
            if (!isRunning() && !isPaused()) return false;
            if (signInClient.isPaused()) return false;

            pendingCallbacks.add(request);
            if (state == 0) state = 1;
            pendingResult = null;
            signInClient.onStart();
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void stop() {
        nonSignInClient.stop();
        signInClient.stop();
    }

    // ── Connection handling ──────────────────────────────────────────────────

    @Override
    public final void resume() {
        lock.lock();
        try {
            // Running is read before the sign-in side is paused: in state 2 completion is deferred
            // to a LockingTask posted to the looper, otherwise pending requests complete now.
            boolean wasConnecting = isRunning();
            signInClient.pause();
            // Code 4 makes isWaitingForResolution true, so from now on sign-in calls and tasks are
            // answered with the sign-in intent.
            pendingResult = new ConnectionResult(4);
            if (wasConnecting) {
                new MainHandler(looper).post(new LockingTask(this));
            } else {
                notifyCallbacks();
            }
        } finally {
            lock.unlock();
        }
    }

    private final void reconcileState() {
        // Outcomes: both results successful, or the first successful while waiting, finishes by
        // state; first successful and second failed completes or reports the second; first failed
        // and second successful pauses signInClient and reports the first; both failed reports one
        // of them. If a needed result is still null, nothing happens yet.
        if (isResultSet(primaryResult)) {
            if (isResultSet(pendingResult) || isWaitingForResolution()) {
                switch (state) {
                    case 1: notifyCallbacks(); break;
                    // In state 2 the bundle collected by mergeSavedBundle is handed to the
                    // controller before requests complete.
                    case 2: Preconditions3.checkNotNull(callbacks).onSaveState(savedBundle); notifyCallbacks(); break;
                    default:
                        AssertionError err = new AssertionError();
                        // Decode the log tag
                        short tagKey = (short) (KeyProviderB.getKey() ^ 0xffff8590);
                        int[] tagChars = new int["".length()];
                        StringCursor tagCursor = new StringCursor("");
                        int tagLength = 0;
                        while (tagCursor.hasNext()) {
                            int codePoint = tagCursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int index = codec.toIndex(codePoint);
                            short[] table = KeyTable.values;
                            tagChars[tagLength] = codec.fromIndex(
                                    index - (table[tagLength % table.length] ^ tagKey + tagLength));
                            tagLength++;
                        }
                        String mgrName = new String(tagChars, 0, tagLength);
                        String detailStr = CipherReflectionUtil.decodeStringWithOffset("",
                                (short) (KeySource.key() ^ 0xfffff446),
                                (short) (KeySource.key() ^ 0xffff9d68));
                        Log.wtf(mgrName, detailStr, err);
                        break;
                }
                // State returns to 0 whichever branch of the switch ran, including the logged
                // unexpected one.
                state = 0;
            } else if (pendingResult != null) {
                // In state 1 the second failure only completes the requests; otherwise it is
                // reported and the non-sign-in sub-client is paused.
                if (state == 1) {
                    notifyCallbacks();
                } else {
                    handleFailure(pendingResult);
                    nonSignInClient.pause();
                }
            }
        } else if (primaryResult != null && isResultSet(pendingResult)) {
            // The first result failed while the second succeeded, so the sign-in side is paused
            // before the failure is reported.
            signInClient.pause();
            handleFailure(Preconditions3.checkNotNull(primaryResult));
        } else if (primaryResult != null && pendingResult != null) {
            // Both failed: the result chosen depends on the sub-clients' own state fields, e.g.
            // with signInClient.state 1 and nonSignInClient.state 3, pendingResult is reported.
            ConnectionResult winner = signInClient.state < nonSignInClient.state
                    ? pendingResult : primaryResult;
            handleFailure(winner);
        }
    }

    private final void handleFailure(ConnectionResult errorResult) {
        // State 1 only completes the requests; state 2 also passes the error to the controller's
        // onCommand; any other state is logged with a throwable as unexpected. State becomes 0 in
        // every case.
        switch (state) {
            case 1: notifyCallbacks(); break;
            case 2: callbacks.onCommand(errorResult); notifyCallbacks(); break;
            default:
                Exception err = new Exception();
                String _tag = ReflectionUtil.decodeString("",
                        (short) (KeySource.key() ^ 0xffffc59b));
                // Decode the log message
                short msgKey = (short) (SeedState.getSeed() ^ 0xffffbb54);
                short msgOffset = (short) (SeedState.getSeed() ^ 0xffffc9fa);
                int[] msgChars = new int["".length()];
                StringCursor msgCursor = new StringCursor("");
                int msgLength = 0;
                while (msgCursor.hasNext()) {
                    int codePoint = msgCursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    msgChars[msgLength] = codec.fromIndex(codec.toIndex(codePoint) - (msgKey + msgLength) - msgOffset);
                    msgLength++;
                }
                String _msg = new String(msgChars, 0, msgLength);
                Log.wtf(_tag, _msg, err);
                break;
        }
        state = 0;
    }

    private final void notifyCallbacks() {
        // Requests dropped from the weak set by garbage collection are not visited; clearing after
        // the loop means each collected request completes once per notification.
        for (CallbackRequest cb : pendingCallbacks) {
            cb.onComplete();
        }
        pendingCallbacks.clear();
    }

    private final void notifySuspended(int cause, boolean isMainHandler) {
        // Forwards the cause and flag to the controller, then drops both results so the next
        // reconcile starts from nothing.
        callbacks.onStateChanged(cause, isMainHandler);
        pendingResult = null;
        primaryResult = null;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private final boolean isWaitingForResolution() {
        // Only code 4 counts; a pendingResult failing with any other code does not block sign-in
        // calls.
        return pendingResult != null && pendingResult.getErrorCode() == 4;
    }

    private final boolean isSignInRequest(ApiCall<? extends SessionProvider2, ? extends Marker15> apiCall) {
        // Every call's client key must be registered; the lookup result is checked before the
        // comparison, so an unknown key fails the check instead of being routed.
        ClientBoundHolder<? extends Marker15> key = apiCall.getClientKey();
        ApiClientImpl responsibleClient = clientsByKey.get(key);
        // Decode the null-check message
        short msgKey = (short) (KeySource.key() ^ 0xffffd428);
        int[] msgChars = new int["".length()];
        StringCursor msgCursor = new StringCursor("");
        int msgLength = 0;
        while (msgCursor.hasNext()) {
            int codePoint = msgCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            msgChars[msgLength] = codec.fromIndex(codec.toIndex(codePoint) - (msgKey + msgKey + msgKey + msgLength));
            msgLength++;
        }
        String _msg = new String(msgChars, 0, msgLength);
        Preconditions3.checkNotNullWithMessage(responsibleClient, _msg);
        return responsibleClient.equals(signInClient);
    }

    private final PendingIntent createSignInIntent() {
        // Without a client that provides a sign-in intent, blocked sign-in calls carry no intent.
        // The request code is the controller's identity hash, so intents built for the same
        // controller share it.
        if (client == null) return null;
        return PendingIntent.getActivity(
                context, System.identityHashCode(callbacks),
                client.getSignInIntent(), 134217728);
    }

    private final void mergeSavedBundle(Bundle newerBundle) {
        // The first bundle is kept as given and later ones are merged into it, so a later key
        // overwrites an earlier one; a null later bundle is ignored.
        if (savedBundle == null) {
            savedBundle = newerBundle;
            return;
        }
        if (newerBundle != null) {
            savedBundle.putAll(newerBundle);
        }
    }

    public static boolean isResultSet(ConnectionResult result) {
        // Null and any result whose isSuccess is false both count as not set.
        return result != null && result.isSuccess();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Writes one labelled section per sub-client, sign-in first, each dumped with the prefix
        // extended by the same suffix; both labels are followed by the same line.
        String _label = Utils2.decodeSum("",
                (short) (KeyProviderB.getKey() ^ 0xffffce58),
                (short) (KeyProviderB.getKey() ^ 0xffff9972));
        // Decode the line printed after each section label
        short hdrKey = (short) (KeyProviderI.getKey() ^ 0xfffffd19);
        int[] hdrChars = new int["".length()];
        StringCursor hdrCursor = new StringCursor("");
        int hdrLength = 0;
        while (hdrCursor.hasNext()) {
            int codePoint = hdrCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int index = codec.toIndex(codePoint);
            short[] table = KeyTable.values;
            hdrChars[hdrLength] = codec.fromIndex((table[hdrLength % table.length] ^ hdrKey + hdrKey + hdrLength) + index);
            hdrLength++;
        }
        String _hdrKey = new String(hdrChars, 0, hdrLength);
        writer.append(prefix).append(_label).println(_hdrKey);
        String _suffix = CryptoUtil2.decodeShiftString("",
                (short) (RandomState.getSeed() ^ 0x3b18));
        signInClient.dump(prefix + _suffix, fd, writer, args);
        // Decode the label of the second section
        short labelKey = (short) (KeyProviderB.getKey() ^ 0xffff91ec);
        int[] labelChars = new int["".length()];
        StringCursor labelCursor = new StringCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int codePoint = labelCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            labelChars[labelLength] = codec.fromIndex(labelKey + labelKey + labelKey + labelLength + codec.toIndex(codePoint));
            labelLength++;
        }
        String _label2 = new String(labelChars, 0, labelLength);
        writer.append(prefix).append(_label2).println(_hdrKey);
        nonSignInClient.dump(prefix + _suffix, fd, writer, args);
    }

    // ── Static accessors ──

    public static Lock getLock(DualClientManager m) { return m.lock; }
    /**
     * Static accessors expose private state and steps to other classes; each setter returns the
     * value it assigned.
     */
    public static void reconcileStateOf(DualClientManager m) { m.reconcileState(); }
    public static void mergeBundleOf(DualClientManager m, Bundle b) { m.mergeSavedBundle(b); }
    public static ConnectionResult setPrimaryResult(DualClientManager m, ConnectionResult r) { return m.primaryResult = r; }
    public static boolean getResolving(DualClientManager m) { return m.resolving; }
    public static ConnectionResult getPendingResult(DualClientManager m) { return m.pendingResult; }
    public static boolean setResolving(DualClientManager m, boolean v) { return m.resolving = v; }
    public static void notifySuspendedOf(DualClientManager m, int cause, boolean b) { m.notifySuspended(cause, b); }
    public static ApiClientImpl getSignInClient(DualClientManager m) { return m.signInClient; }
    public static ConnectionResult setPendingResult(DualClientManager m, ConnectionResult r) { return m.pendingResult = r; }
    public static ApiClientImpl getNonSignInClient(DualClientManager m) { return m.nonSignInClient; }
}
