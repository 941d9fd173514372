/*
 * Collects the settings for a keyset handle: a reader and writer over a shared-preferences keyset,
 * an optional master key URI, a key template and a keystore flag. build passes the builder itself
 * to KeysetHandle, which reads the fields through the static getters. initialize must run before
 * build, or both stores stay null.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class KeysetManagerBuilder {
    public String masterKeyUri;
    public KeyTemplate masterKey;
    public boolean useKeystore;
    public StreamPair primaryKeysetStore;
    public MessageSink fallbackKeysetStore;

    /**
     * Defaults: the keystore is used, and every other setting is unset.
     */
    public KeysetManagerBuilder() {
        this.primaryKeysetStore = null;
        this.fallbackKeysetStore = null;
        this.masterKeyUri = null;
        this.useKeystore = true;
        this.masterKey = null;
    }

    public KeysetManagerBuilder initialize(Context context, String keysetName, String prefFileName) throws IOException {
        // Only the context and keyset name are checked; prefFileName is passed on even when null.
        if (context == null) {
            throw new IllegalArgumentException(CryptoUtil2.decodeXorString("", (short) (KeySource.key() ^ 0xfffff5f7)));
        }
        if (keysetName == null) {
            throw new IllegalArgumentException(Utils2.decodeTriple("", (short) (SeedState.getSeed() ^ 0xffffc3cf)));
        }
        // The reader and writer point at the same keyset name and preference file.
        this.primaryKeysetStore = new SharedPrefKeysetReader(context, keysetName, prefFileName);
        this.fallbackKeysetStore = new SharedPrefKeysetWriter(context, keysetName, prefFileName);
        return this;
    }

    public static StreamPair getPrimaryStore(KeysetManagerBuilder builder) {
        return builder.primaryKeysetStore;
    }

    public KeysetManagerBuilder withMasterKeyUri(String str) {
        // Only URIs that start with the required prefix are stored. Any other value throws and
        // leaves the field unchanged, and a null argument throws NullPointerException.
        if (str.startsWith(ReflectionUtil.decodeString("", (short) (KeySource.key() ^ 0xffffc828)))) {
            this.masterKeyUri = str;
            return this;
        }
        short offset = (short) (RandomSource.nextInt2() ^ 0x4371);
        short key = (short) (RandomSource.nextInt2() ^ 0x236b);
        throw new IllegalArgumentException(TextTools.decodeTextPair("", offset, key));
    }

    public KeysetManagerBuilder withMasterKey(KeyTemplate keyTemplate) {
        this.masterKey = keyTemplate;
        return this;
    }

    public static String getMasterKeyUri(KeysetManagerBuilder builder) {
        return builder.masterKeyUri;
    }

    public static KeyTemplate getMasterKey(KeysetManagerBuilder builder) {
        return builder.masterKey;
    }

    public KeysetManagerBuilder disableKeystore() {
        // Once cleared, the flag stays false for this builder; nothing sets it back to true.
        this.useKeystore = false;
        return this;
    }

    public static MessageSink getFallbackStore(KeysetManagerBuilder builder) {
        return builder.fallbackKeysetStore;
    }

    public KeysetHandle build() throws GeneralSecurityException, IOException {
        // Hands over the whole builder, so later changes to this builder after build are not
        // guarded against.
        return new KeysetHandle(this, null);
    }

    public static boolean isUseKeystore(KeysetManagerBuilder builder) {
        return builder.useKeystore;
    }
}
