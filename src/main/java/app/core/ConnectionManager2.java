package app.core;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The connection of one API's client, run on the request manager's thread: it connects the
 * client, queues the calls until the client is connected, runs them, and fails them when the
 * connection fails. After a suspension it reconnects, and it disconnects a client left idle.
 */
public final class ConnectionManager2<O extends EmptyHolder24> implements ClientCallbacks2, Callback4 {
    public static final long RECONNECT_DELAY_MS = 5000L;
    public static final long RESUME_TIMEOUT_MS = 120000L;

    public final ClientRequestManager manager;
    public final Handler handler;
    public final LinkedList<RemoteErrorHandler> queue = new LinkedList<>();
    public final Bound client;
    public final TypedHandle<O> handle;
    public final Set<StatusQuery> listeners = new HashSet<>();
    public final Map<KeyReference<?>, PendingTask> clientMap = new HashMap<>();
    public final List<SourceRequest> waitingFeatures = new ArrayList<>();
    public final int clientId;
    public boolean suspended;
    public ConnectionResult lastError = null;

    public ConnectionManager2(ClientRequestManager manager, ResultRequest<O> request) {
        this.manager = manager;
        this.handler = ClientRequestManager.getHandler(manager);
        this.client = request.buildClient(this.handler.getLooper(), this);
        this.handle = request.getHandle();
        this.clientId = request.id;
    }

    public static Bound getInstance(ConnectionManager2<?> connection) {
        return connection.client;
    }

    public static TypedHandle<?> keyOf(ConnectionManager2<?> connection) {
        return connection.handle;
    }

    public static void failWith(ConnectionManager2<?> connection, ErrorResult3 status) {
        connection.failAll(status);
    }

    public static boolean checkConnected(ConnectionManager2<?> connection, boolean scheduleIdleCheck) {
        return connection.disconnectWhenIdle(scheduleIdleCheck);
    }

    public static void dispatch(ConnectionManager2<?> connection, int cause) {
        connection.suspend(cause);
    }

    public static void handleAdd(ConnectionManager2<?> connection, SourceRequest request) {
        if (connection.waitingFeatures.contains(request) && !connection.suspended) {
            if (connection.client.isConnected()) {
                connection.runQueued();
            } else {
                connection.connect();
            }
        }
    }

    public static void handleRemove(ConnectionManager2<?> connection, SourceRequest request) {
        if (!connection.waitingFeatures.remove(request)) {
            return;
        }
        connection.handler.removeMessages(15, request);
        connection.handler.removeMessages(16, request);
        List<RemoteErrorHandler> failing = new ArrayList<>();
        for (RemoteErrorHandler op : connection.queue) {
            if (op instanceof QueryFilter && contains(((QueryFilter) op).resolveTargets(connection), request.feature)) {
                failing.add(op);
            }
        }
        for (RemoteErrorHandler op : failing) {
            connection.queue.remove(op);
            op.onError(new UnsupportedOperationException(String.valueOf(request.feature)));
        }
    }

    private static boolean contains(VersionedName[] features, VersionedName feature) {
        if (features == null) {
            return false;
        }
        for (VersionedName candidate : features) {
            if (candidate != null && candidate.equals(feature)) {
                return true;
            }
        }
        return false;
    }

    public Bound getClient() {
        return this.client;
    }

    public Map<KeyReference<?>, PendingTask> getClientMap() {
        return this.clientMap;
    }

    public int getClientId() {
        return this.clientId;
    }

    public boolean isConnected() {
        return this.client.isConnected();
    }

    public boolean isSignInRequired() {
        return this.client.requiresSignIn();
    }

    public ConnectionResult getLastError() {
        return this.lastError;
    }

    public void clearLastError() {
        this.lastError = null;
    }

    public void addListener(StatusQuery query) {
        this.listeners.add(query);
    }

    /** Connects the client unless it is connected or connecting. */
    public void connect() {
        if (this.client.isConnected()) {
            return;
        }
        this.client.deliver(new ConnectionCallbacks2(this.manager, this.client, this.handle));
    }

    /** Runs the call now if the client is connected; otherwise queues it and connects. */
    public void enqueue(RemoteErrorHandler op) {
        if (this.client.isConnected()) {
            if (run(op)) {
                scheduleIdleCheck();
            } else {
                this.queue.add(op);
            }
            return;
        }
        this.queue.add(op);
        if (this.lastError != null && this.lastError.hasResolution()) {
            handleFailure(this.lastError);
        } else {
            connect();
        }
    }

    /** Fails the queued calls and disconnects the client. */
    public void disconnect() {
        failAll(ClientRequestManager.unavailableStatus);
        this.clientMap.clear();
        this.client.disconnect();
    }

    public void reconnectIfSuspended() {
        if (this.suspended) {
            connect();
        }
    }

    public void disconnectIfIdle() {
        if (this.suspended) {
            this.handler.removeMessages(11, this.handle);
            this.handler.removeMessages(9, this.handle);
            this.suspended = false;
            failAll(new ErrorResult3(22));
            this.client.disconnectWithTag(null);
        }
    }

    public void failWithStatus() {
        disconnectWhenIdle(true);
    }

    /** A connection failure that the sign-in reported. */
    public void reportConnectionFailure(ConnectionResult result) {
        this.client.disconnectWithTag(null);
        handleFailure(result);
    }

    /** The client could not connect: reports the failure and fails or keeps the queued calls. */
    public void handleFailure(ConnectionResult result) {
        clearWaits();
        reportStatus(result);
        if (result.getErrorCode() == 4) {
            failAll(ClientRequestManager.fallbackStatus);
            return;
        }
        if (this.queue.isEmpty()) {
            this.lastError = result;
            return;
        }
        if (this.manager.tryResolveError(result, this.clientId)) {
            return;
        }
        if (result.getErrorCode() == 18) {
            this.suspended = true;
        }
        if (this.suspended) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(9, this.handle), RECONNECT_DELAY_MS);
            return;
        }
        failAll(ClientRequestManager.createErrorStatus(this.handle, result));
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        if (Looper.myLooper() == this.handler.getLooper()) {
            onClientConnected();
        } else {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    onClientConnected();
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (Looper.myLooper() == this.handler.getLooper()) {
            suspend(cause);
        } else {
            this.handler.post(new DispatchRunnable2(this, cause));
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (Looper.myLooper() == this.handler.getLooper()) {
            handleFailure(result);
        } else {
            this.handler.post(new RunnableTask(this, result));
        }
    }

    private void onClientConnected() {
        clearLastError();
        reportStatus(ConnectionResult.SUCCESS);
        clearWaits();
        runQueued();
        scheduleIdleCheck();
    }

    private void suspend(int cause) {
        clearLastError();
        this.suspended = true;
        this.handler.sendMessageDelayed(this.handler.obtainMessage(9, this.handle), RECONNECT_DELAY_MS);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(11, this.handle), RESUME_TIMEOUT_MS);
    }

    private void clearWaits() {
        if (this.suspended) {
            this.handler.removeMessages(11, this.handle);
            this.handler.removeMessages(9, this.handle);
            this.suspended = false;
        }
    }

    private void runQueued() {
        ArrayList<RemoteErrorHandler> pending = new ArrayList<>(this.queue);
        for (RemoteErrorHandler op : pending) {
            if (!this.client.isConnected()) {
                return;
            }
            if (run(op)) {
                this.queue.remove(op);
            }
        }
    }

    /** Runs the call on the connected client; tells whether the call is done with. */
    private boolean run(RemoteErrorHandler op) {
        if (op instanceof QueryFilter) {
            QueryFilter query = (QueryFilter) op;
            VersionedName missing = missingFeature(query.resolveTargets(this));
            if (missing != null) {
                if (!query.matches(this)) {
                    op.onError(new UnsupportedOperationException(String.valueOf(missing)));
                    return true;
                }
                SourceRequest wait = new SourceRequest(this.handle, missing);
                if (!this.waitingFeatures.contains(wait)) {
                    this.waitingFeatures.add(wait);
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(15, wait), RECONNECT_DELAY_MS);
                }
                return false;
            }
        }
        try {
            op.sendRequest(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            this.client.disconnectWithTag(null);
        }
        return true;
    }

    private VersionedName missingFeature(VersionedName[] required) {
        if (required == null || required.length == 0) {
            return null;
        }
        VersionedName[] available = this.client.getAvailableFeatures();
        Map<String, Long> versions = new HashMap<>();
        if (available != null) {
            for (VersionedName feature : available) {
                versions.put(feature.getName(), feature.getVersion());
            }
        }
        for (VersionedName feature : required) {
            Long version = versions.get(feature.getName());
            if (version == null || version < feature.getVersion()) {
                return feature;
            }
        }
        return null;
    }

    private void failAll(ErrorResult3 status) {
        Iterator<RemoteErrorHandler> iterator = this.queue.iterator();
        while (iterator.hasNext()) {
            RemoteErrorHandler op = iterator.next();
            iterator.remove();
            op.onStatus(status);
        }
    }

    private void reportStatus(ConnectionResult result) {
        for (StatusQuery query : this.listeners) {
            query.reportStatus(this.handle, result, result.isSuccess() ? this.client.getEndpoint() : null);
        }
        this.listeners.clear();
    }

    private boolean disconnectWhenIdle(boolean scheduleIdleCheck) {
        if (!this.client.isConnected() || !this.queue.isEmpty()) {
            return false;
        }
        if (this.clientMap.isEmpty()) {
            this.client.disconnectWithTag(null);
            return true;
        }
        if (scheduleIdleCheck) {
            scheduleIdleCheck();
        }
        return false;
    }

    private void scheduleIdleCheck() {
        this.handler.removeMessages(12, this.handle);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(12, this.handle), this.manager.currentDelay);
    }
}
