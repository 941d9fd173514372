/*
 * Abstract base for clients bound to a remote IInterface service that also hold an account and a
 * checked set of scopes taken from ClientSettings. Every constructor funnels into one of two that
 * call the superclass, one with a Handler and one with a Looper. Both store the settings, take the
 * account from them and run validateScopes. On the Looper path, supplied callbacks are wrapped in
 * adapters or passed as null when absent. Subclasses can narrow the scopes by overriding
 * resolveScopes, and getRequestedScopes returns them only when usesScopes is true.
 */
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

public abstract class ServiceClient<T extends IInterface>
        extends RemoteServiceClient2<T>
        implements Bound, MediaConnection {
    public final Account account;
    public final ClientSettings clientSettings;

    /**
     * Holds the set returned by resolveScopes once validateScopes has checked it against the
     * settings.
     */
    public final Set<ServiceName> scopes;

    public ServiceClient(Context context, Handler handler, int i, ClientSettings clientSettings) {
        this(context, handler, ServiceBinder2.getInstance(context), ApiAvailability.getInstance2(), i, clientSettings, (ResultCallback3) null, (ResultListener4) null);
    }

    public ServiceClient(Context context, Looper looper, ServiceBinder2 serviceBinder2, ApiAvailability googleApiAvailability, int i, ClientSettings clientSettings, ClientCallbacks2 connectionCallbacks, Callback4 onConnectionFailedListener) {
        this(context, looper, serviceBinder2, googleApiAvailability, i, clientSettings, (ResultCallback3) null, (ResultListener4) null);
    }

    public ServiceClient(Context context, Handler handler, ServiceBinder2 serviceBinder2, ApiAvailability googleApiAvailability, int i, ClientSettings clientSettings, ResultCallback3 connectionCallbacks, ResultListener4 onConnectionFailedListener) {
        super(context, handler, serviceBinder2, googleApiAvailability, i, wrapConnectionCallbacks(null), wrapConnectionFailedListener(null));
        // On this path a null settings is rejected by checkNotNull. On the Looper path it fails
        // earlier, when getRealClientClass is called while building the super arguments.
        this.clientSettings = (ClientSettings) Preconditions3.checkNotNull(clientSettings);
        this.account = clientSettings.getAccount();
        // validateScopes calls the overridable resolveScopes from the constructor, so an override
        // runs before the subclass's own fields are initialized.
        this.scopes = validateScopes(clientSettings.getAllScopes());
    }

    public ServiceClient(Context context, Looper looper, ServiceBinder2 serviceBinder2, ApiAvailability googleApiAvailability, int i, ClientSettings clientSettings, ResultCallback3 connectionCallbacks, ResultListener4 onConnectionFailedListener) {
        super(context, looper, serviceBinder2, googleApiAvailability, i, wrapConnectionCallbacks(connectionCallbacks), wrapConnectionFailedListener(onConnectionFailedListener), clientSettings.getRealClientClass());
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        this.scopes = validateScopes(clientSettings.getAllScopes());
    }

    @Deprecated
    public ServiceClient(Context context, Looper looper, int i, ClientSettings clientSettings, ClientCallbacks2 connectionCallbacks, Callback4 onConnectionFailedListener) {
        this(context, looper, i, clientSettings, (ResultCallback3) connectionCallbacks, (ResultListener4) onConnectionFailedListener);
    }

    @Deprecated
    public ServiceClient(Context context, Handler handler, ServiceBinder2 serviceBinder2, ApiAvailability googleApiAvailability, int i, ClientSettings clientSettings, ClientCallbacks2 connectionCallbacks, Callback4 onConnectionFailedListener) {
        this(context, handler, serviceBinder2, googleApiAvailability, i, clientSettings, (ResultCallback3) null, (ResultListener4) null);
    }

    public ServiceClient(Context context, Looper looper, int i, ClientSettings clientSettings, ResultCallback3 connectionCallbacks, ResultListener4 onConnectionFailedListener) {
        // This path requires both callbacks to be non-null. The deprecated Looper constructor
        // above passes its arguments here after casting them to these types.
        this(context, looper, ServiceBinder2.getInstance(context), ApiAvailability.getInstance2(), i, clientSettings, (ResultCallback3) Preconditions3.checkNotNull(connectionCallbacks), (ResultListener4) Preconditions3.checkNotNull(onConnectionFailedListener));
    }

    public ServiceClient(Context context, Looper looper, int i, ClientSettings clientSettings) {
        this(context, looper, ServiceBinder2.getInstance(context), ApiAvailability.getInstance2(), i, clientSettings, (ResultCallback3) null, (ResultListener4) null);
    }

    /**
     * Every scope that resolveScopes returns must appear in the original set. For example, with
     * settings {A, B}, returning {A} is accepted and returned, while returning {C} throws
     * IllegalStateException; an empty result always passes.
     */
    private final Set<ServiceName> validateScopes(Set<ServiceName> set) {
        Set<ServiceName> resolveScopes = resolveScopes(set);
        for (ServiceName scope : resolveScopes) {
            if (!set.contains(scope)) {
                throw new IllegalStateException(TextTools.decodeStringWithXor("", (short) (SecureRandomSource.getSeedInt() ^ 0x18c9), (short) (SecureRandomSource.getSeedInt() ^ 0xcb2)));
            }
        }
        return resolveScopes;
    }

    /**
     * A null input stays null rather than being wrapped; the same holds for
     * wrapConnectionFailedListener.
     */
    public static LifecycleListener3 wrapConnectionCallbacks(ResultCallback3 resultCallback3) {
        return resultCallback3 == null ? null : new ConnectionForwarder2(resultCallback3);
    }

    public static ConnectionFailedListener wrapConnectionFailedListener(ResultListener4 resultListener4) {
        return resultListener4 == null ? null : new ConnectionFailedAdapter(resultListener4);
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    public final ClientSettings getClientSettings() {
        return this.clientSettings;
    }

    @Override
    public VersionedName[] getRequiredFeatures() {
        // By default no features are required; each call returns a new empty array.
        return new VersionedName[0];
    }

    @Override
    public final Set<ServiceName> getScopes() {
        return this.scopes;
    }

    public Set<ServiceName> resolveScopes(Set<ServiceName> set) {
        // By default the scopes are kept unchanged, which always passes the subset check in
        // validateScopes.
        return set;
    }

    @Override
    public Set<ServiceName> getRequestedScopes() {
        return usesScopes() ? this.scopes : Collections.emptySet();
    }
}
