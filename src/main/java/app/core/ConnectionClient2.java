/*
 * Wraps a client made by a BaseClientBuilder and turns its connection and sign-in events into
 * calls on a ConnectionReportCallbacks. The constructor stores the settings (which must not be
 * null), their scopes and the factory. connect replaces any earlier client with a new one on the
 * handler's looper and receives that client's events through the overrides below. Sign-in
 * responses are posted to the handler, and handleSignInResponse then reports success or an auth
 * error and disconnects. The two static helpers at the end give outside tasks access to the
 * callback and to the private handler.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public final class ConnectionClient2 extends ResultCallbackBase implements ClientCallbacks2, Callback4 {
    public StreamListener client;
    public final Context context;
    /**
     * The three-argument constructor uses this factory; it is static and not final, so reassigning
     * it changes only clients constructed afterwards.
     */
    public static BaseClientBuilder<? extends  StreamListener, SettingsValue> DEFAULT_FACTORY= TypeRegistry.primaryFactory;
    public ConnectionReportCallbacks callback;
    public ClientSettings clientSettings;
    public final BaseClientBuilder<? extends StreamListener, SettingsValue> clientFactory;
    public final Handler handler;
    public Set<ServiceName> scopes;

    public ConnectionClient2(Context context, Handler handler, ClientSettings settings) {
        this(context, handler, settings, DEFAULT_FACTORY);}

    public ConnectionClient2(Context context, Handler handler, ClientSettings settings, BaseClientBuilder<? extends StreamListener,  SettingsValue> pair) {
        this.context = context;
        this.handler = handler;
        short mask = (short) (HashMask.value() ^ 0xffffe621);
        short step = (short) (HashMask.value() ^ 0xffffb49d);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromCode((count * step ^ mask) + mapper.toCode(codePoint));
            count++;
        }
        // A null settings object fails here, before scopes or the factory are stored, with the
        // message built by the loop above.
        this.clientSettings = Preconditions3.checkNotNullWithMessage(settings, new String(codes, 0, count));
        this.scopes = settings.getScopes();
        this.clientFactory = pair;
    }

    public final void connect(ConnectionReportCallbacks callback) {
        // The old client is disconnected before the field is overwritten, so a repeated connect
        // leaves only one client open.
        if (this.client != null) {
            this.client.disconnect();
        }
        // The session id comes from this wrapper's identity hash, so every client built by this
        // instance gets the same id.
        this.clientSettings.setSessionId(System.identityHashCode(this));
        Looper looper = handler.getLooper();
        // This object is passed for both listener parameters, so the overrides below receive the
        // new client's events; callback is stored only after building.
        this.client = clientFactory.buildClient(context, looper, clientSettings, clientSettings.getExtras(), this, this);
        this.callback = callback;

        // With a non-empty scope set the new client's onClose is called directly; null or empty
        // scopes instead post a ServiceStopTask, which runs later on the handler's thread.
        if (scopes != null && !scopes.isEmpty()) {
            this.client.onClose();

        } else {
            this.handler.post(new ServiceStopTask(this));
        }
    }

    public final void disconnect() {
        if (this.client != null) {
            this.client.disconnect();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // Once connected, the client receives this object through onPacket.
        this.client.onPacket(this);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.client.disconnect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // Relies on connect having set callback; the failure result is passed on unchanged.
        this.callback.onAuthError(result);}

    @Override
    public final void onSignInResponse(ParcelableResult2 response) {
        // Posting moves handling onto the handler's looper thread instead of the thread that
        // delivered the response.
        this.handler.post(new SignInResponseTask(this, response));}

    private final void handleSignInResponse(ParcelableResult2 response) {
        // Success needs two checks: the outer status and then the payload's own connection status.
        // A failure at either level ends in onAuthError.
        ConnectionResult result = response.getStatus();

        if (result.isSuccess()) {
            // When the outer status succeeds, the payload must be present, or checkNotNull rejects
            // it.
            ResponsePayload resolution = Preconditions3.checkNotNull(response.getPayload());
            result = resolution.getConnectionStatus();

            if (result.isSuccess()) {
                this.callback.onSignInSuccess(resolution.getAccessor(), this.scopes);


            } else {
                // On an inner failure, a message made of the decoded prefix and the status text is
                // logged through Log.wtf with a fresh Exception for the stack trace, and the
                // failure is then reported.
                String statusText = String.valueOf(result);
                int length = statusText.length();
                String prefix = MessageCodec.decode("", (short) (GlyphMask.value() ^ 0x5f40));
                // length + 48 only sets the starting capacity; the builder grows if the prefix is
                // longer.
                StringBuilder builder = (new StringBuilder(length + 48)).append(prefix);
                builder.append(statusText);
                String message = builder.toString();
                Exception trace = (new Exception());
                short mask = (short) (RotateMask.value() ^ 0x36c8);
                short offset = (short) (RotateMask.value() ^ 0x64be);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (mask + count) - offset);
                    count++;
                }
                Log.wtf(new String(codes, 0, count), message, trace);
                this.callback.onAuthError(result);
            }
        } else {
            this.callback.onAuthError(result);
        }

        // The client is disconnected after every response, whatever the outcome.
        this.client.disconnect();
    }

    /**
     * Static access points used by tasks outside the class, because handleSignInResponse itself is
     * private.
     */
    public static ConnectionReportCallbacks getCallback(ConnectionClient2 client) {
        return client.callback;
    }

    public static void handleSignInResponse(ConnectionClient2 client, ParcelableResult2 response) {
        client.handleSignInResponse(response);
    }

}
