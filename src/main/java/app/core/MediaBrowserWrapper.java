package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Wraps a browser connection chosen by platform version and checks arguments
 * before passing calls on to it.
 */
public final class MediaBrowserWrapper {
    public static final String CLIENT_TAG;

    public static final String SERVICE_TAG;

    public static final String CATEGORY_KEY;

    public static final String ACTION_KEY;

    public static final String EXTRA_KEY;

    public static final String PACKAGE_KEY;

    public static final String ROOT_ID_KEY;

    public static final boolean loggable;

    public final BrowserConnection delegate;

    /**
     * Creates the wrapper with the connection implementation that fits the running SDK version.
     *
     * @param context          The context.
     * @param serviceComponent The component name of the service.
     * @param callback         The connection callback.
     * @param rootHints        The bundle passed on to the connection.
     */
    public MediaBrowserWrapper(Context context, ComponentName serviceComponent, ConnectionCallbackCompat callback, Bundle rootHints) {
        if (Build.VERSION.SDK_INT >= 26) {
            delegate = new MediaBrowserImpl(context, serviceComponent, callback, rootHints);
        } else if (Build.VERSION.SDK_INT >= 23) {
            delegate = new BrowserService(context, serviceComponent, callback, rootHints);
        } else if (Build.VERSION.SDK_INT >= 21) {
            delegate = new BrowserServiceBase(context, serviceComponent, callback, rootHints);
        } else {
            delegate = new LegacyBrowserImpl(context, serviceComponent, callback, rootHints);
        }
    }

    /**
     * Connects to the service.
     */
    public void connect() {
        delegate.connect();
    }

    /**
     * Disconnects from the service.
     */
    public void disconnect() {
        delegate.disconnect();
    }

    /**
     * Returns whether the browser is connected to the service.
     */
    public boolean isConnected() {
        return delegate.isConnected();
    }

    /**
     * Gets the service component.
     */
    public ComponentName getServiceComponent() {
        return delegate.getServiceComponent();
    }

    /**
     * Gets the root id.
     */
    public String getRootId() {
        return delegate.getRootId();
    }

    /**
     * Gets any extras for the service.
     */
    public Bundle getExtras() {
        return delegate.getExtras();
    }

    /**
     * Gets the session token.
     */
    public SessionToken getSessionToken() {
        return delegate.getSessionToken();
    }

    /**
     * Subscribes to the children of the given parent id.
     *
     * @param parentId The id of the parent item.
     * @param callback The callback to receive the children.
     * @throws IllegalArgumentException if parentId is empty or callback is {@code null}.
     */
    public void subscribe(String parentId, MediaBrowserServiceBase callback) {
        if (TextUtils.isEmpty(parentId)) {
            String string = CipherReflectionUtil.decodeStringWithOffset("", (short) (SeedState.getSeed() ^ 0xffff9e8b), (short) (SeedState.getSeed() ^ 0xfffffecf));
            throw new IllegalArgumentException(string);
        } else if (callback != null) {
            delegate.subscribe(parentId, null, callback);
        } else {
            short s = (short) (SecureRandomSource2.getSeedInt() ^ 0x2612);
            int i = "".length();
            int[] cs = new int[i];
            CodePointIterator wrapper = new CodePointIterator("");
            int i2 = 0;
            while (wrapper.hasNext()) {
                int codePoint = wrapper.next();
                CharCodec decoder = CharCodec.forCodePoint(codePoint);
                int offset = decoder.getOffset(codePoint);
                short[] table = DecodeTable.table;
                int klen = table.length;
                int decodedCharCode = offset - ((table[i2 % klen] ^ (s + i2)));
                int c = decoder.toChar(decodedCharCode);
                cs[i2] = c;
                i2++;
            }

            throw new IllegalArgumentException(new String(cs, 0, i2));
        }
    }

    /**
     * Subscribes to the children of the given id with extra options.
     *
     * @param id       The id of the parent item.
     * @param options  The options passed on to the connection.
     * @param callback The callback to receive the children.
     * @throws IllegalArgumentException if id is empty, or options or callback is {@code null}.
     */
    public void subscribeWithOptions(String id, Bundle options, MediaBrowserServiceBase callback) {
        if (TextUtils.isEmpty(id)) {
            String string = StringDecoderE.decodeString("", (short) (SecureRandomSource2.getSeedInt() ^ 0x55de));
            throw new IllegalArgumentException(string);
        } else if (callback != null) {
            if (options != null) {
                delegate.subscribe(id, options, callback);
            } else {
                short s = (short) (KeyProviderI.getValue() ^ 0xffff93ce);
                int i = "".length();
                int[] cs = new int[i];
                CodePointIterator wrapper = new CodePointIterator("");
                int i2 = 0;
                while (wrapper.hasNext()) {
                    int codePoint = wrapper.next();
                    CharCodec decoder = CharCodec.forCodePoint(codePoint);
                    int i3 = decoder.getOffset(codePoint);
                    int i4 = s + s + i2;
                    int i5 = i4 + i3;
                    int c = decoder.toChar(i5);
                    cs[i2] = c;
                    i2++;
                }

                throw new IllegalArgumentException(new String(cs, 0, i2));
            }
        } else {
            short s = (short) (RandomState.getSeed() ^ 0xecf);
            short s4 = (short) (RandomState.getSeed() ^ 0x1d9);
            int i = "".length();
            int[] cs = new int[i];
            CodePointIterator wrapper = new CodePointIterator("");
            int i2 = 0;
            while (wrapper.hasNext()) {
                int codePoint = wrapper.next();
                CharCodec decoder = CharCodec.forCodePoint(codePoint);
                int decodedCharCode = decoder.getOffset(codePoint) - (s + i2) - s4;
                int c = decoder.toChar(decodedCharCode);
                cs[i2] = c;
                i2++;
            }

            throw new IllegalArgumentException(new String(cs, 0, i2));
        }
    }

    /**
     * Unsubscribes from the children of the given parent id.
     *
     * @param parentId The id of the parent item.
     * @throws IllegalArgumentException if parentId is empty.
     */
    public void unsubscribe(String parentId) {
        if (TextUtils.isEmpty(parentId)) {
            throw new IllegalArgumentException(StringDecoderE.decodeOffsetString("", (short) (KeySource.key() ^ 0xffff9f50), (short) (KeySource.key() ^ 0xffff8109)));
        }
        delegate.unsubscribe(parentId, null);
    }

    /**
     * Unsubscribes from the children of the given id for one callback.
     *
     * @param id       The id of the parent item.
     * @param callback The callback to remove.
     * @throws IllegalArgumentException if id is empty or callback is {@code null}.
     */
    public void unsubscribeWithCallback(String id, MediaBrowserServiceBase callback) {
        if (!TextUtils.isEmpty(id)) {
            if (callback != null) {
                delegate.unsubscribe(id, callback);
            } else {
                short s = (short) (SecureRandomSource2.getSeedInt() ^ 0x4ba1);
                int i = "".length();
                int[] cs = new int[i];
                CodePointIterator wrapper = new CodePointIterator("");
                int i2 = 0;
                while (wrapper.hasNext()) {
                    int codePoint = wrapper.next();
                    CharCodec decoder = CharCodec.forCodePoint(codePoint);
                    int i4 = decoder.getOffset(codePoint);
                    short[] table = DecodeTable.table;
                    int klen = table.length;
                    int encodedIndex = i2 % klen;
                    int decodedIndex = table[encodedIndex];
                    int decodedChar = decodedIndex ^ s + s + i2;
                    int c = decoder.toChar(decodedChar + i4);
                    cs[i2] = c;
                    i2++;
                }

                throw new IllegalArgumentException(new String(cs, 0, i2));
            }
        } else {
            short s = (short) (KeyProviderB.getKey() ^ 0xffffc1f4);
            int i = "".length();
            int[] cs = new int[i];
            CodePointIterator wrapper = new CodePointIterator("");
            int i2 = 0;
            while (wrapper.hasNext()) {
                int codePoint = wrapper.next();
                CharCodec decoder = CharCodec.forCodePoint(codePoint);
                int i4 = decoder.getOffset(codePoint);
                int c = decoder.toChar(s + i2 + i4);
                cs[i2] = c;
                i2++;
            }

            throw new IllegalArgumentException(new String(cs, 0, i2));
        }

    }

    /**
     * Gets a specific item.
     *
     * @param mediaId  The id of the item.
     * @param callback The callback to receive the result.
     */
    public void getItem(String mediaId, MonitoredCallback callback) {
        delegate.getItem(mediaId, callback);
    }

    /**
     * Sends a custom action.
     *
     * @param action   The action name.
     * @param extras   Optional arguments.
     * @param callback The receiver for the results.
     * @throws IllegalArgumentException if action is empty, or when callback is {@code null}.
     */
    public void sendCustomAction(String action, Bundle extras, BundleCallbacks callback) {
        if (TextUtils.isEmpty(action)) {
            short s = (short) (KeyProviderB.getKey() ^ 0xffffa800);
            short s4 = (short) (KeyProviderB.getKey() ^ 0xffffe271);
            int i = "".length();
            int[] cs = new int[i];
            CodePointIterator wrapper = new CodePointIterator("");
            int i2 = 0;
            while (wrapper.hasNext()) {
                int codePoint = wrapper.next();
                CharCodec decoder = CharCodec.forCodePoint(codePoint);
                int i4 = decoder.getOffset(codePoint);
                short[] table = DecodeTable.table;
                int klen = table.length;
                int encodedIndex = i2 % klen;
                int decodedIndex = table[encodedIndex];
                int decodedChar = s + s + i2 * s4 ^ decodedIndex;
                int c = decoder.toChar(i4 + decodedChar);
                cs[i2] = c;
                i2++;
            }

            throw new IllegalArgumentException(new String(cs, 0, i2));
        } else if (callback != null) {
            delegate.sendCommand(action, extras, callback);
        } else {
            short s = (short) (RandomSource.nextInt2() ^ 0x1e48);
            int i = "".length();
            int[] cs = new int[i];
            CodePointIterator wrapper = new CodePointIterator("");
            int i2 = 0;
            while (wrapper.hasNext()) {
                int codePoint = wrapper.next();
                CharCodec decoder = CharCodec.forCodePoint(codePoint);
                int decodedCharCode4 = (s ^ i2) + decoder.getOffset(codePoint);
                int c = decoder.toChar(decodedCharCode4);
                cs[i2] = c;
                i2++;
            }

            throw new IllegalArgumentException(new String(cs, 0, i2));
        }
    }

    /**
     * Searches for items that match the given query.
     *
     * @param query    The search query.
     * @param extras   Optional arguments.
     * @param callback The callback to receive the result.
     * @throws IllegalArgumentException if query is empty.
     */
    public void search(String query, Bundle extras, BundleCallbacks callback) {
        if (TextUtils.isEmpty(query)) {
            throw new IllegalArgumentException(StringDecoderB.decodeOffsetString("", (short) (SecureRandomSource2.getSeedInt() ^ 0x5d11), (short) (SecureRandomSource2.getSeedInt() ^ 0x43ab)));
        } else {
            delegate.search(query, extras, callback);
        }
    }

    /**
     * Returns the extras held by the connection.
     */
    public Bundle getBrowserExtras() {
        return delegate.getRootHints();
    }

    static {
        short s = (short) (SecureRandomSource2.getSeedInt() ^ 0x52a0);
        int i2 = "".length();
        int[] cs3 = new int[i2];

        CodePointIterator wrapper = new CodePointIterator("");
        int i2_ = 0;
        while (wrapper.hasNext()) {
            int codePoint = wrapper.next();
            CharCodec decoder = CharCodec.forCodePoint(codePoint);
            int decodedCharCode = s + i2_ + decoder.getOffset(codePoint);
            int c = decoder.toChar(decodedCharCode);
            cs3[i2_] = c;
            i2_++;
        }

        CLIENT_TAG = new String(cs3, 0, i2_);
        short s3 = (short) (RandomState.getSeed() ^ 0x5f48);
        int i4 = "".length();
        int[] cs4 = new int[i4];

        CodePointIterator wrapper_ = new CodePointIterator("");
        int i4_ = 0;
        while (wrapper_.hasNext()) {
            int codePoint_ = wrapper_.next();
            CharCodec decoder = CharCodec.forCodePoint(codePoint_);
            int decodedCharCode = s3 + s3 + s3 + i4_ + decoder.getOffset(codePoint_);
            int c_ = decoder.toChar(decodedCharCode);
            cs4[i4_] = c_;
            i4_++;
        }

        SERVICE_TAG = new String(cs4, 0, i4_);
        short s5 = (short) (RandomState.getSeed() ^ 0x2409);
        short s6 = (short) (RandomState.getSeed() ^ 0xf48);
        CATEGORY_KEY = CryptoUtil2.decodeOffsetString("", s5, s6);
        short s7 = (short) (RandomState.getSeed() ^ 0x5990);
        ACTION_KEY = StringDecoderB.decodeString("", s7);
        short s8 = (short) (KeyProviderB.getKey() ^ 0xffffdbf7);
        short s9 = (short) (KeyProviderB.getKey() ^ 0xffff82cc);
        EXTRA_KEY = CryptoUtil.decode("", s8, s9);
        short s10 = (short) (KeyProviderI.getValue() ^ 0xffff9632);
        PACKAGE_KEY = CipherReflectionUtil.decodeStringWithXor("", s10);
        String logTag;
        short s11 = (short) (RandomState.getSeed() ^ 0x697a);
        short s12 = (short) (RandomState.getSeed() ^ 0x733c);
        int i11 = "".length();
        int[] cs5 = new int[i11];

        CodePointIterator wrapper__ = new CodePointIterator("");
        int i11_ = 0;
        while (wrapper__.hasNext()) {
            int codePoint__ = wrapper__.next();
            CharCodec decoder = CharCodec.forCodePoint(codePoint__);
            int i13 = decoder.getOffset(codePoint__);
            short[] table = DecodeTable.table;
            int klen = table.length;
            int encodedIndex = i11_ % klen;
            int decodedIndex = table[encodedIndex];
            int c__ = decoder.toChar(i13 - (decodedIndex ^ (i11_ * s12 + s11)));
            cs5[i11_] = c__;
            i11_++;
        }

        ROOT_ID_KEY = new String(cs5, 0, i11_);
        short s13 = (short) (SeedState.getSeed() ^ 0xffffc910);
        int i12 = "".length();
        int[] cs6 = new int[i12];

        CodePointIterator wrapper___ = new CodePointIterator("");
        int i12_ = 0;
        while (wrapper___.hasNext()) {
            int codePoint___ = wrapper___.next();
            CharCodec decoder = CharCodec.forCodePoint(codePoint___);
            int i14 = decoder.getOffset(codePoint___);
            int decodedChar = s13 + i12_;
            int c___ = decoder.toChar(i14 - decodedChar);
            cs6[i12_] = c___;
            i12_++;
        }

        logTag = new String(cs6, 0, i12_);
        loggable = Log.isLoggable(logTag, 3);
    }

}
