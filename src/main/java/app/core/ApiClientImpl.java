/*
 * Keeps a client's connection lifecycle as a swappable state object in currentState. The
 * constructor and switchToDisconnected install ComponentCallbacksImpl, switchToAuthenticating
 * installs ClientConnectionManager, and switchToConnected installs ClientSession. Each switch
 * replaces the state under the lock, calls onDestroy on the new state and signals condition, so
 * threads blocked in shutdownNow or awaitStopped check the state again. Connection events from the
 * per-API clients arrive through the ApiConnectionCallbacks methods and are forwarded to the
 * current state while the same lock is held. Registration calls and queries go to whichever state
 * is current, and work for the handler's looper is sent to it as messages.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ApiClientImpl implements ManagedService, ApiConnectionCallbacks {
    public final Context context;
    public final Lock lock;
    public final CallbackHandler2 handler;
    public final GoogleServicesAvailability clientSettings;
    public final Condition condition;
    public final ClientSettings apiAvailability;
    public final BaseClientBuilder<? extends StreamListener, SettingsValue> clientBuilder;
    /**
     * Connection results keyed by client type. submitTask reads them, and pause clears them when
     * the current state reports active.
     */
    public final Map<ClientBoundHolder<?>, ConnectionResult> pendingApis = new HashMap<>();
    public final ConnectionController managerCallbacks;
    public final ResultCallbacks2 clientSettingsHolder;
    /**
     * Set by switchToDisconnected. The blocking waits return it when they end in a state other
     * than ClientSession.
     */
    public ConnectionResult connectionResult = null;
    public final Map<ClientBoundHolder<?>, Bound> clientMap;
    public final Map<BoundTarget<?>, Boolean> requiredApis;
    /**
     * Volatile because isPaused, isRunning and the register calls read it without the lock, and
     * they must still see the state that a switchTo method installed.
     */
    @NotOnlyInitialized
    public volatile ViewCallbacks currentState;
    public int state;
    public ApiClientImpl(Context context, ConnectionController callbackHelper, Lock lock, Looper looper,
                         GoogleServicesAvailability clientSettings, Map<ClientBoundHolder<?>, Bound> clientMap, ClientSettings apiAvailability,
                         Map<BoundTarget<?>, Boolean> requiredApis, BaseClientBuilder<? extends StreamListener, SettingsValue> clientBuilder,
                         ArrayList<ClientKeyHolder> ids, ResultCallbacks2 clientSettingsHolder) {
        this.context = context;
        this.lock = lock;
        this.clientSettings = clientSettings;
        this.clientMap = clientMap;
        this.apiAvailability = apiAvailability;
        this.requiredApis = requiredApis;
        this.clientBuilder = clientBuilder;

        this.managerCallbacks = callbackHelper;
        this.clientSettingsHolder = clientSettingsHolder;

        // Makes this object the callbacks of each holder, so their connection events come back
        // through onConnected, onConnectionSuspended and onConnectionFailed.
        for (ClientKeyHolder id : ids) {
            id.setCallbacks(this);
        }

        this.handler = new CallbackHandler2(this, looper);

        // Created from the shared lock, so its waits pair with the signalAll calls that the
        // switchTo methods make under that lock.
        this.condition = lock.newCondition();

        // Starts in the same state type that switchToDisconnected installs.
        this.currentState = new ComponentCallbacksImpl(this);
    }

    @Override
    public <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T
    registerListener(T task) {
        // prepare runs on the task before the current state sees it, on both register paths.
        task.prepare();
        return this.currentState.register(task);
    }

    @Override
    public <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T
    unregisterListener(T task) {
        task.prepare();
        return this.currentState.registerOnce(task);
    }

    @Override
    public void onStart() {
        // Starting is left entirely to the current state. Both blocking waits call this first.
        currentState.dismiss();
    }

    /**
     * Starts, then blocks until the state is no longer ClientConnectionManager. It returns
     * RESULT_SUCCESS if the wait ended in ClientSession, otherwise the recorded connectionResult,
     * otherwise code 13. An interrupt restores the thread's interrupt flag and returns code 15.
     */
    @Override
    public ConnectionResult shutdownNow() {
        this.onStart();
        while (this.isRunning()) {
            try {
                condition.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (this.isPaused()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        if (connectionResult != null) {
            return connectionResult;
        }
        return new ConnectionResult(13, null);
    }

    /**
     * A bounded form of shutdownNow. The timeout is converted to nanoseconds and awaitNanos
     * returns the time left, so a 2 s wait that wakes after 1.5 s goes on with about 500000000 ns.
     * When the time left is zero or less and the state is still ClientConnectionManager, it calls
     * pause and returns code 14. A timeout of 0 reaches that branch before any wait.
     */
    @Override
    public ConnectionResult awaitStopped(long timeout, TimeUnit unit) {
        this.onStart();
        long timeout1 = unit.toNanos(timeout);
        while (this.isRunning()) {
            try {
                if (timeout1 <= 0) {
                    this.pause();
                    return new ConnectionResult(14, null);
                }
                timeout1 = condition.awaitNanos(timeout1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (this.isPaused()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        if (connectionResult != null) {
            return connectionResult;
        }
        return new ConnectionResult(13, null);
    }

    @Override
    public void pause() {
        // Pending results are cleared only when the current state reports active. In other states
        // they are kept.
        if (this.currentState.isActive()) {
            pendingApis.clear();
        }
    }

    /**
     * Looks the client up by the api's type info. It returns RESULT_SUCCESS when that client is
     * connected, otherwise any recorded pending result, and null when neither applies or no client
     * is registered for that type.
     */
    @Override
    public ConnectionResult submitTask(BoundTarget<?> api) {
        ClientBoundHolder<?> clientProducer = api.getTypeInfo();
        if (clientMap.containsKey(clientProducer)) {
            if (clientMap.get(clientProducer).isConnected()) {
                return ConnectionResult.RESULT_SUCCESS;
            }
            if (pendingApis.containsKey(clientProducer)) {
                return pendingApis.get(clientProducer);
            }
        }
        return null;
    }

    public final void switchToAuthenticating() {
        this.lock.lock();
        try {
            // The new state receives the availability, required APIs, builder, lock and context
            // that it needs to drive the connection.
            this.currentState =
                    new ClientConnectionManager(this, this.apiAvailability,
                            this.requiredApis, this.clientSettings,
                            this.clientBuilder, this.lock, this.context);
            // onDestroy runs on the newly installed state. Waiters are signalled while the lock is
            // still held, so when they take the lock back they see the new state.
            this.currentState.onDestroy();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void switchToConnected() {
        this.lock.lock();
        try {
            // Pending retries on the controller are cancelled before the connected state is
            // installed.
            this.managerCallbacks.cancelRetry();
            this.currentState = new ClientSession(this);
            this.currentState.onDestroy();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void switchToDisconnected(ConnectionResult result) {
        this.lock.lock();
        try {
            // The result is stored before the swap and the signal, so a woken waiter that is no
            // longer in the connecting state can return it.
            this.connectionResult = result;
            this.currentState = new ComponentCallbacksImpl(this);
            this.currentState.onDestroy();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isPaused() {
        // True only while ClientSession is current. The blocking waits treat this as success.
        return this.currentState instanceof ClientSession;
    }

    @Override
    public final boolean isRunning() {
        // True only while ClientConnectionManager is current. Both blocking waits loop on this.
        return this.currentState instanceof ClientConnectionManager;
    }

    @Override
    public void stop() {
        // Flushing applies only to a connected session. In any other state this call does nothing.
        if (this.isPaused()) {
            ((ClientSession) this.currentState).flush();
        }
    }

    @Override
    public boolean isSupportedEvent(CallbackRequest requestType) {
        return false;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // String.valueOf turns a null prefix into the text "null" before concatenation.
        String concat = String.valueOf(prefix);
        // Builds the extra indentation for the child dumps by transforming each code point of a
        // constant string with offsets derived from KeySource.key().
        short shift = (short) (KeySource.key() ^ 0xffff992b);
        short offset = (short) (KeySource.key() ^ 0xffffbd31);
        int[] codePoints = new int["=<".length()];
        CodePointIterator iterator = new CodePointIterator("=<");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(shift + index + codec.decode(codePoint) - offset);
            index++;
        }
        // Prefix handed on to the dumps of the individual clients.
        String childPrefix = concat.concat(new String(codePoints, 0, index));
        // Writes the prefix, then a label built the same way from key-derived values, then the
        // current state's toString.
        PrintWriter stateWriter = writer.append(prefix);
        short stateShift = (short) (KeyProviderB.key() ^ 0xfffff04c);
        int[] stateCodePoints = new int["".length()];
        CodePointIterator stateIterator = new CodePointIterator("");
        int stateIndex = 0;
        while (stateIterator.hasNext()) {
            int codePoint = stateIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            stateCodePoints[stateIndex] = codec.encode(codec.decode(codePoint) - (stateShift + stateShift + stateIndex));
            stateIndex++;
        }
        stateWriter.append(new String(stateCodePoints, 0, stateIndex)).println(currentState);
        // For each required API, writes one line of prefix, API name and a built suffix. That
        // API's client then dumps itself with the deeper prefix, found in clientMap by the api's
        // type info.
        for (BoundTarget<?> api : this.requiredApis.keySet()) {
            PrintWriter apiWriter = writer.append(prefix).append(api.getName());
            short apiShift = (short) (KeySource.key() ^ 0xffffc58a);
            short apiStep = (short) (KeySource.key() ^ 0xffffb1ca);
            int[] apiCodePoints = new int["_".length()];
            CodePointIterator apiIterator = new CodePointIterator("_");
            int apiIndex = 0;
            while (apiIterator.hasNext()) {
                int codePoint = apiIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                apiCodePoints[apiIndex] = codec.encode(codec.decode(codePoint) - (apiIndex * apiStep ^ apiShift));
                apiIndex++;
            }
            apiWriter.println(new String(apiCodePoints, 0, apiIndex));
            Preconditions3.checkNotNull(this.clientMap.get(api.getTypeInfo()))
                    .dump(childPrefix, fd, writer, args);
        }
    }

    /**
     * Static accessors that give the lock and the current state to code holding only a reference
     * to this client.
     */
    public static Lock getLock(ApiClientImpl client) {
        return client.lock;
    }

    public static ViewCallbacks getCurrentState(ApiClientImpl client) {
        return client.currentState;
    }

    @Override
    public void resume() {
    }

    /**
     * Each connection callback takes the lock, so it cannot interleave with a state switch and
     * reaches whichever state is current at that moment.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result,
                                   BoundTarget<?> api, boolean allowNonSignInScopes) {
        this.lock.lock();
        try {
            this.currentState.bindView(result, api, allowNonSignInScopes);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        this.lock.lock();
        try {
            this.currentState.onSaveState(connectionHint);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            this.currentState.setState(cause);
        } finally {
            this.lock.unlock();
        }
    }

    public final void postCallback(LockedAction runner) {
        // Queues the runner on the handler with what 1. postException uses what 2, which lets
        // CallbackHandler2 tell the two kinds apart.
        Message m = handler.obtainMessage(1, runner);
        handler.sendMessage(m);
    }

    public final void postException(RuntimeException e) {
        Message message = handler.obtainMessage(2, e);
        handler.sendMessage(message);
    }

}
