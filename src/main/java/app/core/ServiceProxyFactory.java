/*
 * Turns service interfaces into dynamic proxies and logs the calls those proxies make.
 * createService validates the interface and fetches or creates its per-interface MethodInfo map in
 * methodHandlers. It hands both to a ServiceProxy3 handler, and getOrCreateHandler fills that map
 * lazily under its own lock. The logging methods write to logSink, with detail set by comparing
 * logLevel's ordinal with HEADERS, HEADERS_AND_ARGS and FULL. At full detail they may buffer the
 * body and return a replaced request or response.
 */
package app.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

@SuppressWarnings("unused")
public class ServiceProxyFactory {

    public static final String logPrefix;
    public static final String logSuffix;

    static {
        // Both strings are computed once, when the class loads. Each code point is shifted by a
        // mask derived from a key provider plus its index, and count tracks the result length.
        int seed = KeyProviderY.getKey() ^ 0xd7936b68;
        short mask = (short)(RandomState.getSeed() ^ seed);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.encode(codec.decode(codePoint) - (mask + count));
            count++;
        }
        logPrefix = new String(chars, 0, count);
        short suffixMask = (short)(KeyProviderB.getKey() ^ (0x2c83acc4 ^ 0x316b0c9f ^ 0xe2177f75));
        int[] suffixChars = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            suffixChars[suffixLength] = codec.encode((suffixMask ^ suffixLength) + codec.decode(codePoint));
            suffixLength++;
        }
        logSuffix = new String(suffixChars, 0, suffixLength);
    }


    public final CallFactory callFactory;
    public final Named baseUrl;
    public final EventListener5 converterFactory;
    /**
     * The only non-final collaborator: the constructors leave it null, and setConverter fills it
     * in.
     */
    public ObservableFactory converter;
    public final CallHook responseConverter;
    public final Serializer annotationHandlers;
    public final ExceptionTranslator requestLogger;
    /**
     * volatile, so a level changed through setLogLevel is seen by threads that are already
     * logging, without locking.
     */
    public volatile Protocol logLevel;
    public final Authenticator2 logSink;
    public final Executor callbackExecutor;
    public final Executor ioExecutor;


    // Cache of method info per service interface
    public final Map<Class<?>, Map<Method, MethodInfo>> methodHandlers = new LinkedHashMap<>();


    public ServiceProxyFactory(Named baseUrl, CallFactory callFactory,
                               Executor ioExecutor, final Executor callbackExecutor,
                               EventListener5 converterFactory,
                               Serializer annotationHandlers,
                               CallHook responseConverter,
                               ExceptionTranslator requestLogger,
                               Authenticator2 logSink,
                               Protocol logLevel,
                               FactoryMarker marker) {
        // marker is not used; the call delegates to the main constructor.
        this(baseUrl, callFactory, ioExecutor, callbackExecutor, converterFactory, annotationHandlers,
                responseConverter, requestLogger, logSink, logLevel);
    }

    /**
     * These static methods let code outside this class read its fields and reach the private
     * logResponse and logArgs.
     */
    public static ObservableFactory getConverter(ServiceProxyFactory factory) {
        return factory.converter;
    }

    public static Response callLogResponse(ServiceProxyFactory factory, String identifier, Response response, long elapsed) throws IOException {
        return factory.logResponse(identifier, response, elapsed);
    }

    public static void callLogArgs(ServiceProxyFactory factory, Body2 body, Object o) {
        factory.logArgs(body, o);
    }

    /**
     * Returns the value it stored, so the call can be used like an assignment expression.
     */
    public static ObservableFactory setConverter(ServiceProxyFactory factory, ObservableFactory converter) {
        factory.converter = converter;
        return converter;
    }

    public static CallFactory getCallFactory(ServiceProxyFactory factory) {
        return factory.callFactory;
    }

    public static ResultInfo createRequestRecord(String id, MethodInfo methodInfo, RecordEntry request) {
        return buildRequestRecord(id, methodInfo, request);
    }

    public static CallHook getResponseConverter(ServiceProxyFactory factory) {
        return factory.responseConverter;
    }

    public ServiceProxyFactory(Named baseUrl, CallFactory callFactory,
                               Executor ioExecutor, final Executor callbackExecutor,
                               EventListener5 converterFactory,
                               Serializer annotationHandlers,
                               CallHook responseConverter,
                               ExceptionTranslator requestLogger,
                               Authenticator2 logSink,
                               Protocol logLevel) {
        // converter is not assigned here, so it starts as null.
        this.baseUrl = baseUrl;
        this.callFactory = callFactory;
        this.ioExecutor = ioExecutor;
        this.callbackExecutor = callbackExecutor;
        this.converterFactory = converterFactory;
        this.annotationHandlers = annotationHandlers;
        this.responseConverter = responseConverter;
        this.requestLogger = requestLogger;
        this.logSink = logSink;
        this.logLevel = logLevel;
    }

    public void setLogLevel(Protocol logLevel){
        Objects.requireNonNull(this.logLevel, Utils2.decode("", (short)(SeedState.getSeed() ^ 0xffff90f9)));
        this.logLevel = logLevel;
    }

    public Protocol getLogLevel(){
        return this.logLevel;
    }

    /** Create an implementation of the API defined by the {@code service} interface. */
    @SuppressWarnings({"unchecked"})
    public <T> T createService(Class<T> service) {
        // Validation runs first, ahead of the cache lookup and proxy creation. The cast to T holds
        // because the proxy implements exactly the one service interface.
        ServiceUtils.checkInterface(service);
        Map<Method, MethodInfo> methodCache = getMethodCache(service);
        // The proxy uses the interface's own class loader and gets a new handler on each call.
        // Handlers for the same interface share one MethodInfo map.
        return (T)Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{ service }, new ServiceProxy3(this, methodCache));
    }

    public Map<Method, MethodInfo> getMethodCache(Class<?> c) {
        // LinkedHashMap is not thread-safe, so lookup and insert happen under one lock. Two
        // threads asking for the same interface therefore get the same inner map.
        synchronized (methodHandlers) {
            Map<Method, MethodInfo> methodCache = methodHandlers.get(c);
            if(methodCache == null) {
                methodCache = new LinkedHashMap<>();
                methodHandlers.put(c, methodCache);
            }
            return methodCache;
        }
    }

    public static MethodInfo getOrCreateHandler(Map<Method, MethodInfo> methodCache, Method method){
        // Locks only this interface's map, so callers for different interfaces do not block each
        // other. Each Method gets at most one MethodInfo per map.
        synchronized (methodCache) {
            MethodInfo info = methodCache.get(method);
            if(info == null){
                info = new MethodInfo(method);
                methodCache.put(method, info);
            }
            return info;
        }
    }

    public RecordEntry logRequest(String identifier, RecordEntry request, Object[] args) throws IOException {
        // This summary line is written at every level; everything else needs at least HEADERS.
        Object[] formatArgs = new Object[]{identifier, request.getId(), request.getName()};
        this.logSink.log(String.format(Utils2.unmask("", (short)(KeyProviderX.getKey() ^ 0xffffa7ab)), formatArgs));
        // Levels are compared by ordinal, so Protocol's constants must stay declared in order of
        // increasing detail. Reordering them changes what each level logs.
        if(logLevel.ordinal() >= Protocol.HEADERS.ordinal()){
            for (final Header header : request.getItems()) {
                this.logSink.log(header.toString());
            }
            ContentSource body = request.getConfig();
            String bodyName;
            if (body != null){
                String contentType = body.getName();
                if (contentType != null) {
                    short mask = (short)(SecureRandomSource2.getSeed() ^ 0x240);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        short[] key = KeyTable.KEY;
                        chars[count] = codec.encode(value - (key[count % key.length] ^ mask + count));
                        count++;
                    }
                    this.logSink.log(new String(chars, 0, count) + contentType);
                }
                long bodyLength = body.getLength();
                bodyName = bodyLength + TextTools.decode("", (short)(KeyProviderB.getKey() ^ 0xffff84af), (short)(KeyProviderB.getKey() ^ 0xffffdb75));
                // -1 marks an unknown length: it still goes into bodyName, but no separate length
                // line is logged. With a length of 42, bodyName begins with "42" and a length line
                // is logged as well.
                if(bodyLength != -1L){
                    short mask = (short)(SecureRandomSource.getSeed() ^ 0x2027);
                    short offset = (short)(SecureRandomSource.getSeed() ^ 0x3bf5);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.encode(mask + count + codec.decode(codePoint) + offset);
                        count++;
                    }
                    this.logSink.log(new String(chars, 0, count) + bodyLength);
                }

                if((logLevel.ordinal() >= Protocol.FULL.ordinal())){
                    // The empty line separates headers from the body and is skipped when there are
                    // no headers.
                    if(!request.getItems().isEmpty()){
                        this.logSink.log("");
                    }
                    // A body that is not already ByteArrayData is read into memory and the request
                    // is replaced. Callers must continue with the returned request, not the one
                    // they passed in.
                    if(!(body instanceof ByteArrayData)){
                        request = ServiceUtils.bufferRequest(request);
                        body = request.getConfig();
                    }
                    byte[] data = ((ByteArrayData) body).getData();
                    String mediaType = body.getName();
                    short mask = (short)(RandomState.getSeed() ^ 0x4a9b);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        short[] key = KeyTable.KEY;
                        chars[count] = codec.encode((key[count % key.length] ^ mask + mask + count) + value);
                        count++;
                    }
                    // The charset name comes from stripping a pattern out of the media type. new
                    // String with an unknown name throws UnsupportedEncodingException, which is an
                    // IOException.
                    String charset = PatternStripper.removeMatches(mediaType, new String(chars, 0, count));
                    this.logSink.log(new String(data, charset));
                }
                else if((logLevel.ordinal() >= Protocol.HEADERS_AND_ARGS.ordinal())){
                    if(!request.getItems().isEmpty()){
                        this.logSink.log(AppUtils.decode("", (short)(SecureRandomSource2.getSeed() ^ 0x5418)));
                    }
                    // Each argument is logged with its index and its string form; a null argument
                    // prints as null.
                    for(int i = 0; i < args.length; i++){
                        this.logSink.log(TextUtil.unmask("", (short)(KeyProviderX.getKey() ^ 0xffffdf59)) + i
                                + AppUtils.unmask("", (short)(KeyProviderY.getKey() ^ 0x2f1), (short)(KeyProviderY.getKey() ^ 0x34cb)) + args[i]);
                    }
                }
            }
            else{
                // With no body, bodyName gets a fixed label instead of a length.
                short mask = (short)(RandomState.getSeed() ^ 0xe9c);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars[count] = codec.encode(codec.decode(codePoint) - (mask + mask + count));
                    count++;
                }
                bodyName = new String(chars, 0, count);
            }

            // The closing line pairs the identifier with bodyName, whichever branch set it.
            this.logSink.log(String.format(CryptoUtil.decode("", (short)(SeedState.getSeed() ^ 0xffff863b), (short)(SeedState.getSeed() ^ 0xffffb7c1)), new Object[]{identifier, bodyName}));
        }
        return request;
    }

    private Response logResponse(String identifier, Response response, long elapsed) throws IOException {
        // The line with status, identifier and elapsed time is written at every level.
        Object[] formatArgs = new Object[]{response.getStatus(), identifier, elapsed};
        short mask = (short)(KeyProviderY.getKey() ^ 0x4bb2);
        short step = (short)(KeyProviderY.getKey() ^ 0x3690);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] key = KeyTable.KEY;
            chars[count] = codec.encode((key[count % key.length] ^ mask + mask + count * step) + value);
            count++;
        }
        this.logSink.log(String.format(new String(chars, 0, count), formatArgs));
        if(logLevel.ordinal() >= Protocol.HEADERS.ordinal()){
            for (final Header header : response.getHeaders()) {
                this.logSink.log(header.toString());
            }
            // Stays 0 when there is no body, so the closing line then reports 0.
            long length = 0L;
            Body2 body = response.getBody();
            if(body != null){
                length = body.getLength();
                if((logLevel.ordinal() >= Protocol.FULL.ordinal())){
                    if(!response.getHeaders().isEmpty()){
                        this.logSink.log("");
                    }
                    if(!(body instanceof ByteArrayData)){
                        response = ServiceUtils.bufferResponse(response);
                        body = response.getBody();
                    }
                    byte[] data = ((ByteArrayData) body).getData();
                    // After buffering, the real byte count replaces the reported length; a body
                    // that reports -1 but buffers 512 bytes is logged as 512.
                    length = data.length;
                    String bodyName = PatternStripper.removeMatches(body.getName(), StringTools.decode("", (short)(SecureRandomSource2.getSeed() ^ 0x7bcd), (short)(SecureRandomSource2.getSeed() ^ 0x481d)));
                    this.logSink.log(new String(data, bodyName));
                }
            }

            this.logSink.log(String.format(ReflectionUtil.decode("", (short)(KeyProviderB.getKey() ^ 0xffffea0a)), new Object[]{length}));
        }
        return response;
    }

    private void logArgs(Body2 body, Object o) {
        // Uses exact equality, unlike the >= tests in logRequest, so nothing is logged here at
        // FULL or at any level other than HEADERS_AND_ARGS.
        if((logLevel.ordinal() == Protocol.HEADERS_AND_ARGS.ordinal())){
            short mask = (short)(SecureRandomSource.getSeed() ^ 0x26a1);
            short offset = (short)(SecureRandomSource.getSeed() ^ 0x1629);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.encode(codec.decode(codePoint) - (mask + count) - offset);
                count++;
            }
            this.logSink.log(new String(chars, 0, count));
            this.logSink.log(o.toString());
        }
    }

    public void logFailure(Throwable error, String identifier) {
        // A null identifier is formatted as an empty string rather than the text null.
        this.logSink.log(String.format(TextTools.unmask("", (short)(KeyProviderB.getKey() ^ 0xffffe389)), new Object[]{(identifier != null) ? identifier : ""}));
        StringWriter sw = new StringWriter();
        // The whole stack trace is captured through a StringWriter and written as one log entry,
        // followed by a closing line.
        error.printStackTrace(new PrintWriter(sw));
        this.logSink.log(sw.toString());
        this.logSink.log(ReflectionUtil.unmask("", (short)(KeyProviderI.getKey() ^ 0xffff87b7),(short)(KeyProviderI.getKey() ^ 0xffffd823)));
    }

    public static ResultInfo buildRequestRecord(String id, MethodInfo methodInfo, RecordEntry request){
        ContentSource body = request.getConfig();
        long bodyLength = 0L;
        String bodyName = null;
        // Without a body, the record gets length 0 and a null name; the class and method names
        // come from methodInfo.
        if ((body != null)){
            bodyLength = body.getLength();
            bodyName = body.getName();
        }
        return new ResultInfo(methodInfo.className, id, methodInfo.methodName, bodyLength, bodyName);
    }


}
