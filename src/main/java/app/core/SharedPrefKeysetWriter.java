/*
 * Stores a keyset in SharedPreferences as a hex string. Both write methods serialize their
 * argument with toByteArray, hex-encode it and put it under keysetName, so each write replaces the
 * previous one. The constructor chooses between the default preference file and a named private
 * file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;

public final class SharedPrefKeysetWriter implements MessageSink {
    public final SharedPreferences.Editor editor;

    public final String keysetName;

    /**
     * str is the preference key and must not be null. str2 names the file, and null selects the
     * default preferences.
     */
    public SharedPrefKeysetWriter(Context context, String str, String str2) {
        if (str != null) {
            this.keysetName = str;
            Context applicationContext = context.getApplicationContext();
            if (str2 == null) {
                this.editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
            } else {
                // Mode 0 is Context.MODE_PRIVATE.
                this.editor = applicationContext.getSharedPreferences(str2, 0).edit();
            }
        } else {
            // Thrown before any field is assigned, so no writer exists with a null key.
            throw new IllegalArgumentException(AppUtils.decodeStringOffset("", (short) (SeedState.getSeed() ^ 0xffff943e)));
        }
    }

    @Override
    public void handleResponse(KeysetHandle2 keysetHandle2) throws IOException {
        SharedPreferences.Editor editor = this.editor;
        String str = this.keysetName;
        byte[] serialized = keysetHandle2.toByteArray();
        // The editor is reused across calls. apply() updates memory at once and writes to disk in
        // the background, so disk errors do not reach this method.
        editor.putString(str, HexUtils2.toHex(serialized)).apply();
    }

    @Override
    public void handleRequest(EncryptedKeyset encryptedKeyset) throws IOException {
        SharedPreferences.Editor editor = this.editor;
        String str = this.keysetName;
        byte[] serialized = encryptedKeyset.toByteArray();
        editor.putString(str, HexUtils2.toHex(serialized)).apply();
    }
}
