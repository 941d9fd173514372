/*
 * Flag source backed by another package's SharedPreferences. init opens them through a package
 * context for a fixed package name and sets ready only on success. Once ready, further calls
 * return early; after a failure, init can be retried. Until ready is set, each getter returns the
 * caller's default; afterwards it reads the named preference with that default. Every getter
 * ignores the mode argument.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

public class SharedPrefsConfig extends ServiceStub4 {
    /**
     * Stays false until the preferences have been opened, and every getter checks it.
     */
    public boolean ready = false;
    public SharedPreferences preferences;

    @Override // app.core.ServiceStub4
    public void init(RemoteInterface context) {
        // The context is unwrapped before the ready check, so it also happens on calls that then
        // return early.
        Context ctx = (Context) BufferWrapper.unwrap(context);
        if (this.ready) {
            return;
        }
        String prefName = CryptoUtil2.decodeXorString("", (short) (RandomSource.nextInt2() ^ 9182));
        try {
            // ready is set only after the preferences are obtained, so a throw leaves it false.
            this.preferences = PreferencesProvider.getPreferences(ctx.createPackageContext(prefName, 0));
            this.ready = true;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e2) {
            // Any other failure logs a warning with the exception's message.
            short seed = (short) (KeyProviderB.getKey() ^ (-31411));
            short offset = (short) (KeyProviderB.getKey() ^ (-30207));
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[i] = codec.fromIndex(codec.toIndex(codePoint) - (seed + i) + offset);
                i++;
            }
            String msg = new String(codes, 0, i) + e2.getMessage();
            Log.w(Utils2.decodeSum("", (short) (SecureRandomSource2.getFallbackInt() ^ 13052), (short) (SecureRandomSource2.getFallbackInt() ^ 8380)), msg);
        }
    }

    @Override // app.core.ServiceStub4
    public boolean getBooleanFlagValue(String name, boolean defaultValue, int mode) {
        if (!this.ready) {
            return defaultValue;
        }
        return BooleanPreferenceReader.readBooleanPreference(this.preferences, name, defaultValue);
    }

    @Override // app.core.ServiceStub4
    public int getIntFlagValue(String name, int defaultValue, int mode) {
        if (!this.ready) {
            return defaultValue;
        }
        return IntPreferenceReader.readPreference(this.preferences, name, defaultValue);
    }

    @Override // app.core.ServiceStub4
    public String getStringFlagValue(String name, String defaultValue, int mode) {
        if (!this.ready) {
            return defaultValue;
        }
        return SharedPrefsStringReader.readPreference(this.preferences, name, defaultValue);
    }

    @Override // app.core.ServiceStub4
    public long getLongFlagValue(String name, long defaultValue, int mode) {
        // The same default fallback as the other getters, written as a single conditional.
        return !this.ready ? defaultValue : LongPreferenceReader.getLongSafely(this.preferences, name, defaultValue);
    }
}
