package app.core;

import android.content.Context;
import android.os.Looper;

/**
 * Entry point to one remote API for the app: it names the API and its options, and hands the
 * API's calls to the request manager, which connects the API's client and runs them.
 */
public class ResultRequest<O extends EmptyHolder24> implements ResultQuery<O> {
    public final Context context;
    public final BoundTarget<O> api;
    public final O options;
    public final TypedHandle<O> handle;
    public final Looper looper;
    public final int id;
    public final ErrorMapper mapper;
    public final ClientRequestManager manager;

    public ResultRequest(Context context, BoundTarget<O> api, O options, ErrorMapper mapper) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.looper = Looper.getMainLooper();
        this.handle = TypedHandle.of(api, options);
        this.mapper = mapper;
        this.manager = ClientRequestManager.getOrCreateInstance(this.context);
        this.id = this.manager.nextRequestId();
        this.manager.registerClient(this);
    }

    @Override
    public final TypedHandle<O> getResultBuilder() {
        return this.handle;
    }

    /** Runs the call on the API's client once the client is connected. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T execute(T call) {
        call.updateMainThreadFlag();
        this.manager.enqueueCall(this, 1, (ApiCall) call);
        return call;
    }

    /** The request seen as an API client: the calls handed to it run through this request. */
    public final ApiClient getClientContext() {
        final ResultRequest<O> request = this;
        return new UnsupportedOperationStub("") {
            @Override
            public <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T submitRequest(T call) {
                return request.execute(call);
            }

            @Override
            public <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T executeRequest(T call) {
                return request.execute(call);
            }

            @Override
            public Context getContext() {
                return request.context;
            }

            @Override
            public Looper getLooper() {
                return request.looper;
            }
        };
    }

    /** Makes the API's client, whose connection events go to the given connection manager. */
    @SuppressWarnings("unchecked")
    public final Bound buildClient(Looper clientLooper, ConnectionManager2<O> connection) {
        ClientSettings settings = ClientSettings.fromContext(this.context);
        return ((BaseClientBuilder<Bound, O>) this.api.getTargetType())
                .buildClient(this.context, clientLooper, settings, this.options, connection, connection);
    }
}
