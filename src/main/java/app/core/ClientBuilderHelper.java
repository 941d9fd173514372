package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Builds an API client for the APIs added to it, with the callbacks that hear its connection and its failures,
 * on the main looper or the looper of a given handler; or only the client settings that such a client has.
 */
public final class ClientBuilderHelper {
    public final Context context;
    public final String realClientPackage;
    public final String realClientClass;
    public final Set<ServiceName> scopes = new HashSet<>();
    public final Map<BoundTarget<?>, ImmutableSetHolder> optionalApis = new HashMap<>();
    public final Map<BoundTarget<?>, Object> apis = new HashMap<>();
    public final ArrayList<ClientCallbacks2> callbacks = new ArrayList<>();
    public final ArrayList<Callback4> failureListeners = new ArrayList<>();
    public Looper looper;

    public ClientBuilderHelper(Context context) {
        this.context = context;
        this.looper = context.getMainLooper();
        this.realClientPackage = context.getPackageName();
        this.realClientClass = context.getClass().getName();
    }

    /** Adds an API that takes no options, with the scopes that it implies. */
    public ClientBuilderHelper withFactory(BoundTarget<?> api) {
        this.apis.put(api, null);
        this.scopes.addAll(api.getTargetRef().getItems(null));
        return this;
    }

    public ClientBuilderHelper withCallback(ClientCallbacks2 callback) {
        this.callbacks.add(callback);
        return this;
    }

    public ClientBuilderHelper withFailureListener(Callback4 listener) {
        this.failureListeners.add(listener);
        return this;
    }

    public ClientBuilderHelper withHandler(Handler handler) {
        this.looper = handler.getLooper();
        return this;
    }

    public ClientSettings buildClientSettings() {
        return new ClientSettings(null, this.scopes, this.optionalApis, 0, null, this.realClientPackage,
                this.realClientClass, SettingsValue.EMPTY);
    }

    /** Builds each added API's client and the API client that connects them; it is not connected yet. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ApiClient build() {
        ClientSettings settings = buildClientSettings();
        Map<BoundTarget<?>, Boolean> requiresSignIn = new HashMap<>();
        Map<ClientBoundHolder<?>, Bound> clients = new HashMap<>();
        ArrayList<ClientKeyHolder> apiCallbacks = new ArrayList<>();
        for (Map.Entry<BoundTarget<?>, Object> entry : this.apis.entrySet()) {
            BoundTarget<?> api = entry.getKey();
            boolean optional = settings.apiOptions.get(api) != null;
            requiresSignIn.put(api, optional);
            ClientKeyHolder apiCallback = new ClientKeyHolder(api, optional);
            apiCallbacks.add(apiCallback);
            BaseClientBuilder builder = api.getTargetType();
            Bound client = (Bound) builder.buildClient(this.context, this.looper, settings, entry.getValue(), apiCallback, apiCallback);
            clients.put(api.getTypeInfo(), client);
        }
        return new ConnectionController(this.context, new ReentrantLock(), this.looper, settings,
                ApiAvailability.getInstance2(), TypeRegistry.primaryFactory, requiresSignIn, this.callbacks,
                this.failureListeners, clients, -1, ConnectionController.computeMode(clients.values(), true), apiCallbacks);
    }
}
