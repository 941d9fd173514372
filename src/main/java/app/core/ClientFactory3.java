package app.core;

import android.content.Context;
import android.os.Looper;

/** Builds the account service client of the primary service, with its settings as the options. */
public final class ClientFactory3 extends BaseClientBuilder<AccountServiceClient, SettingsValue> {
    @Override
    public final AccountServiceClient createClient(Context context, Looper looper, ClientSettings clientSettings, SettingsValue options,
            ClientCallbacks2 connectionCallbacks, Callback4 connectionFailedListener) {
        return new AccountServiceClient(context, looper, true, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
