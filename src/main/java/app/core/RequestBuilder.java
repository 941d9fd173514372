/*
 * Collects the URL, transport, executors, converters, cache, policy, logger and log level for an
 * HttpServiceFactory through chained setters, each rejecting null and returning this. build
 * requires the URL, then fills the remaining unset fields, except the cache, from ServiceDefaults
 * or fixed constants before calling the factory. The defaults are written into the builder itself,
 * so a second build reuses them.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Builder for {@link HttpServiceFactory} instances.
 */
public class RequestBuilder {

    /**
     * Required by build; it has no default.
     */
    public LabelProvider url;

    public EventListener4 converter;
    public BodyConverter dispatcher;
    public Transport interceptor;
    public Executor callbackExecutor;
    public Executor executor;
    /**
     * The only value that build passes as null when it is left unset.
     */
    public CallInterceptor cache;
    public ServiceOptions policy;
    /**
     * Defaults to NONE here rather than in applyDefaults. Because setMode rejects null, it is
     * never null at build.
     */
    public LogLevel mode = LogLevel.NONE;
    public LogSink logger;

    /**
     * Sets the base URL from a string. A null or blank string is rejected.
     */
    public RequestBuilder setUrlString(String labelString) {
        // Because of trim, whitespace-only strings count as blank, so " " is rejected with a
        // NullPointerException rather than an IllegalArgumentException.
        if (labelString == null || labelString.trim().length() == 0)
            throw new NullPointerException(TextTools.decodeText("", (short) (RandomSource.nextInt2() ^ 0x1fb9)));
        // RecordFactory.createDefault turns the string into the label, replacing any label set
        // through setUrl.
        this.url = RecordFactory.createDefault(labelString);
        return this;
    }

    /** Sets the base URL. */
    public RequestBuilder setUrl(LabelProvider label) {
        // The null-check message is assembled per code point through CharCodec, offset by two keys
        // from KeySeed. The setters below repeat this pattern with other seeds and formulas.
        short key1 = (short) (KeySeed.value() ^ 0xffffe2a7);
        short key2 = (short) (KeySeed.value() ^ 0xffffe749);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            codePoints[i] = codec.encodeChar(key1 + i + codec.keyOf(c) - key2);
            i++;
        }
        Objects.requireNonNull(label, new String(codePoints, 0, i));
        this.url = label;
        return this;
    }

    /**
     * Sets the executors.
     *
     * @param callbackExecutor the executor for callbacks, {@code null} is not allowed
     * @param executor the executor to assign, or {@code null} to use a {@link DirectExecutor}
     */
    public RequestBuilder setExecutors(Executor callbackExecutor, Executor executor) {
        Objects.requireNonNull(callbackExecutor, CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderB.nextKey() ^ 0xffffafde)));
        // A null executor is replaced here, so the ServiceDefaults executor applies only if
        // setExecutors is never called. The callback executor is required.
        if (executor == null) executor = new DirectExecutor();
        this.callbackExecutor = callbackExecutor;
        this.executor = executor;
        return this;
    }

    /** Sets the mode. */
    public RequestBuilder setMode(LogLevel mode) {
        short key = (short) (OffsetSeed.value() ^ 0x5161);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            codePoints[i] = codec.encodeChar(codec.keyOf(c) - (key + i));
            i++;
        }
        Objects.requireNonNull(mode, new String(codePoints, 0, i));
        this.mode = mode;
        return this;
    }

    /** Sets the interceptor applied to all requests. */
    public RequestBuilder setInterceptor(final Transport interceptor) {
        short key = (short) (MaskSeed.value() ^ 0x20e4);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            int value = codec.keyOf(c);
            short[] table = KeyTable.KEYS;
            // Since + binds tighter than ^, each step XORs a table entry with key + key + i and
            // then adds the code point's value.
            codePoints[i] = codec.encodeChar((table[i % table.length] ^ key + key + i) + value);
            i++;
        }
        Objects.requireNonNull(interceptor, new String(codePoints, 0, i));
        this.interceptor = interceptor;
        return this;
    }

    /** Sets an interceptor that wraps the given callback. */
    public RequestBuilder setCallback(HttpExecutor callback) {
        Objects.requireNonNull(callback, StringCodec.decode("", (short) (KeyProviderB.nextKey() ^ 0xffffbe64)));
        // The wrapper receives this builder and is stored through setInterceptor, so it replaces
        // any interceptor set earlier, and a later setInterceptor replaces it.
        return setInterceptor(new ScanCallbackInterceptor(this, callback));
    }

    /** Sets the converter. */
    public RequestBuilder setConverter(EventListener4 converter) {
        short key1 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7e9a);
        short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x74c8);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            int value = codec.keyOf(c);
            short[] table = KeyTable.KEYS;
            // This parses as table[i % length] ^ (key1 + key1 + i * key2), plus the value.
            codePoints[i] = codec.encodeChar((table[i % table.length] ^ key1 + key1 + i * key2) + value);
            i++;
        }
        Objects.requireNonNull(converter, new String(codePoints, 0, i));
        this.converter = converter;
        return this;
    }

    /** Sets the dispatcher. */
    public RequestBuilder setDispatcher(BodyConverter dispatcher) {
        short key = (short) (KeySeed.value() ^ 0xffffeebd);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            codePoints[i] = codec.encodeChar(key + key + key + i + codec.keyOf(c));
            i++;
        }
        Objects.requireNonNull(dispatcher, new String(codePoints, 0, i));
        this.dispatcher = dispatcher;
        return this;
    }

    /** Sets the {@link CallInterceptor}. */
    public RequestBuilder setCache(CallInterceptor cache) {
        short key = (short) (SeedState.getSeed() ^ 0xffffd69b);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            codePoints[i] = codec.encodeChar((key ^ i) + codec.keyOf(c));
            i++;
        }
        Objects.requireNonNull(cache, new String(codePoints, 0, i));
        this.cache = cache;
        return this;
    }

    /**
     * Sets the {@code policy}.
     *
     * @see Policy
     */
    public RequestBuilder setPolicy(ServiceOptions policy) {
        short key1 = (short) (RandomSource.nextInt2() ^ 0x4fa6);
        short key2 = (short) (RandomSource.nextInt2() ^ 0x1347);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            // This parses as (i * key2) ^ key1, which is subtracted from the code point's value.
            codePoints[i] = codec.encodeChar(codec.keyOf(c) - (i * key2 ^ key1));
            i++;
        }
        Objects.requireNonNull(policy, new String(codePoints, 0, i));
        this.policy = policy;
        return this;
    }

    /** Sets the logging sink. */
    public RequestBuilder setLogger(LogSink logger) {
        Objects.requireNonNull(logger, ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3d19), (short) (SecureRandomSource2.getFallbackInt() ^ 0x3fa)));
        this.logger = logger;
        return this;
    }

    /** Creates the {@link HttpServiceFactory}; the URL must be set, other unset values get defaults. */
    public HttpServiceFactory build() {
        // The URL check runs before applyDefaults, so a failed build leaves the builder's fields
        // untouched.
        if (url == null) {
            throw new IllegalArgumentException(Utils2.decodeSum("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6034), (short) (SecureRandomSource2.getFallbackInt() ^ 0x340e)));
        }
        applyDefaults();
        return new HttpServiceFactory(url, interceptor, callbackExecutor, executor, converter, dispatcher, cache, policy, logger, mode, null);
    }

    /**
     * Fills only fields that are still null, so values set before build are kept. Defaults come
     * from ServiceDefaults.instance(), except policy and converter, which use their DEFAULT
     * constants.
     */
    private void applyDefaults() {
        if (this.dispatcher == null) {
            this.dispatcher = ServiceDefaults.instance().dispatcher();
        }
        if (this.interceptor == null) {
            this.interceptor = ServiceDefaults.instance().interceptor();
        }
        if (this.callbackExecutor == null) {
            this.callbackExecutor = ServiceDefaults.instance().callbackExecutor();
        }
        if (this.executor == null) {
            this.executor = ServiceDefaults.instance().executor();
        }
        if (policy == null) {
            policy = ServiceOptions.DEFAULT;
        }
        if (logger == null) {
            logger = ServiceDefaults.instance().logger();
        }
        if (converter == null) {
            converter = EventListener4.DEFAULT;
        }
    }
}
