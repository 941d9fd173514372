package app.core;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/**
 * A client that connects the app to remote services and runs calls on them. The calls that an
 * implementation does not offer throw {@link UnsupportedOperationException}; where a call has two
 * names, the first name hands the call on to the second.
 */
public abstract class ApiClient {

    public abstract void connect();

    public abstract ConnectionResult blockingConnect();

    public abstract ConnectionResult blockingConnectWithTimeout(long timeout, TimeUnit unit);

    public abstract void disconnect();

    public abstract void reconnect();

    public abstract boolean isConnecting();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public boolean isConnected() {
        return isInProgress();
    }

    public boolean isInProgress() {
        throw new UnsupportedOperationException();
    }

    public boolean hasConnectedTarget(BoundTarget<?> target) {
        return isClientConnected(target);
    }

    public boolean isClientConnected(BoundTarget<?> target) {
        throw new UnsupportedOperationException();
    }

    public ConnectionResult getConnectionOutcome(BoundTarget<?> target) {
        return getConnectionResult(target);
    }

    public ConnectionResult getConnectionResult(BoundTarget<?> target) {
        throw new UnsupportedOperationException();
    }

    public ResultFuture2<ErrorResult3> clearAccountAndReconnect() {
        return connectAsync();
    }

    public ResultFuture2<ErrorResult3> connectAsync() {
        throw new UnsupportedOperationException();
    }

    public void stopAutoManage(FragmentActivity activity) {
        attachFragment(activity);
    }

    public void attachFragment(FragmentActivity activity) {
        throw new UnsupportedOperationException();
    }

    public void registerCallbacks(ClientCallbacks2 callbacks) {
        addConnectionCallback(callbacks);
    }

    public void addConnectionCallback(ClientCallbacks2 callbacks) {
        throw new UnsupportedOperationException();
    }

    public boolean isCallbacksRegistered(ClientCallbacks2 callbacks) {
        return hasConnectionCallback(callbacks);
    }

    public boolean hasConnectionCallback(ClientCallbacks2 callbacks) {
        throw new UnsupportedOperationException();
    }

    public void unregisterCallbacks(ClientCallbacks2 callbacks) {
        removeConnectionCallback(callbacks);
    }

    public void removeConnectionCallback(ClientCallbacks2 callbacks) {
        throw new UnsupportedOperationException();
    }

    public void registerFailureListener(Callback4 listener) {
        addConnectionFailedListener(listener);
    }

    public void addConnectionFailedListener(Callback4 listener) {
        throw new UnsupportedOperationException();
    }

    public boolean isFailureListenerRegistered(Callback4 listener) {
        return hasConnectionFailedListener(listener);
    }

    public boolean hasConnectionFailedListener(Callback4 listener) {
        throw new UnsupportedOperationException();
    }

    public void unregisterFailureListener(Callback4 listener) {
        removeConnectionFailedListener(listener);
    }

    public void removeConnectionFailedListener(Callback4 listener) {
        throw new UnsupportedOperationException();
    }

    public <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T submitRequest(T call) {
        throw new UnsupportedOperationException();
    }

    public <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T executeRequest(T call) {
        throw new UnsupportedOperationException();
    }

    public <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T wrapStream(T call) {
        return executeRequest(call);
    }

    public <L> ListenerHolder<L> registerListener(L listener) {
        throw new UnsupportedOperationException();
    }

    public <C extends Bound> C getClient(ClientBoundHolder<C> clientKey) {
        throw new UnsupportedOperationException();
    }

    public boolean isClientRegistered(BoundTarget<?> target) {
        throw new UnsupportedOperationException();
    }

    public void setConnectionMode(int mode) {
        throw new UnsupportedOperationException();
    }

    public Context getContext() {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public boolean isWaitingFor(CallbackRequest callbackRequest) {
        throw new UnsupportedOperationException();
    }

    public void startClient() {
        throw new UnsupportedOperationException();
    }

    public void addStatusListener(ResultFuture future) {
        throw new UnsupportedOperationException();
    }

    public void removeStatusListener(ResultFuture future) {
        throw new UnsupportedOperationException();
    }
}
