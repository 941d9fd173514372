package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Adds the cloud access token to each request of {@link BeaconClient}: the token saved at the last login, else
 * the one that the client was made with.
 */
public class PreferencesTokenStore implements EventListener4 {
    public final String accessToken;
    public final SharedPreferences preferences;

    public PreferencesTokenStore(String accessToken, SharedPreferences preferences) {
        this.accessToken = accessToken;
        this.preferences = preferences;
    }

    @Override
    public void applyTo(ScanEventListener request) {
        String token = this.preferences.getString(CloudPreferences.TOKEN_KEY, this.accessToken);
        if (!TextUtils.isEmpty(token)) {
            request.setProperty(BeaconClient.headerName, BeaconClient.tokenPrefix + token);
        }
    }
}
