/*
 * Dynamic-proxy handler that turns interface method calls into HTTP requests. invoke handles
 * Object methods itself and looks up cached MethodInfo. It then runs synchronous methods on the
 * calling thread, hands observable methods to a converter that is created on first use, or
 * schedules callback methods on the I/O executor. executeCall does the actual exchange: it builds
 * the request, optionally renames the thread and logs, and sends the request through the client.
 * It then reports timing to the call listener, checks for a 2xx status and deserializes the body,
 * wrapping failures in RequestException. The asynchronous paths need both executors.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ServiceProxy3
implements InvocationHandler
{
    /**
     * Shared configuration used by every call: endpoint, serializer, executors, logging, listeners
     * and the client provider.
     */
    public final ServiceProxyFactory factory;
    /**
     * Map handed to getOrCreateHandler to look up the MethodInfo for each invoked Method.
     */
    public final Map<Method, MethodInfo> methodCache;

    /**
     * Static bridge that lets other classes run the private executeCall.
     */
    public static Object runCall(ServiceProxy3 proxy, EventListener5 eventListener, MethodInfo methodInfo, Object[] args) {
        return proxy.executeCall(eventListener, methodInfo, args);
    }

    public ServiceProxy3(ServiceProxyFactory factory, Map map) {
        this.factory = factory;
        this.methodCache = map;
    }

    @Override
    public Object invoke(Object object, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString on the proxy run against this handler instead of becoming
        // requests.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        MethodInfo methodInfo = ServiceProxyFactory.getOrCreateHandler(this.methodCache, method);
        // Synchronous methods run on the caller's thread, with the factory's converterFactory as
        // the listener that sees the request builder.
        if (methodInfo.isSync) {
            try {
                return this.executeCall(this.factory.converterFactory, methodInfo, args);
            }
            catch (RequestException requestException) {
                // The translator may supply a replacement throwable; if it returns null, an
                // IllegalStateException wrapping the original is thrown instead.
                Throwable translated = this.factory.requestLogger.translate(requestException);
                if (translated == null) {
                    String message = PairKeyDecoder.decode("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x19BE), (short)(SecureRandomSource2.getFallbackInt() ^ 0x4688));
                    throw new IllegalStateException(message, requestException);
                }
                throw translated;
            }
        }
        // Both executors are required for asynchronous calls; if either is missing, control falls
        // through to the exception at the end of this method.
        if (this.factory.ioExecutor != null && this.factory.callbackExecutor != null) {
            if (methodInfo.isObservable) {
                // The converter is created only the first time it is needed, and only when the
                // platform class is present; it is then stored on the factory for later calls.
                if (ServiceProxyFactory.getConverter(this.factory) == null) {
                    if (PlatformProvider.HAS_PLATFORM_CLASS) {
                        ServiceProxyFactory serviceProxyFactory = this.factory;
                        Executor executor = this.factory.ioExecutor;
                        ExceptionTranslator exceptionTranslator = this.factory.requestLogger;
                        EventListener5 eventListener5 = this.factory.converterFactory;
                        ObservableFactory observableFactory = new ObservableFactory(executor, exceptionTranslator, eventListener5);
                        ServiceProxyFactory.setConverter(serviceProxyFactory, observableFactory);
                    } else {
                        String string = "";
                        short key = (short)(KeyProviderB.nextInt() ^ 0xFFFF99CA);
                        throw new IllegalStateException(CipherReflectionUtil.decodeStringWithXor(string, key));
                    }
                }
                return ServiceProxyFactory.getConverter(this.factory).observe(new InvocationTask(this, methodInfo, args));
            }
            // A fresh ResponseCollector is shown to converterFactory before the call is scheduled,
            // and the same collector is passed to ServiceCall.
            ResponseCollector responseCollector = new ResponseCollector();
            this.factory.converterFactory.onEvent(responseCollector);
            // Callback-style methods must take a ResultListener9 as their last argument; otherwise
            // the cast fails, and with no arguments at all the index is out of range.
            ResultListener9 resultListener9 = (ResultListener9)args[args.length - 1];
            Executor executor = this.factory.ioExecutor;
            Executor executor2 = this.factory.callbackExecutor;
            ExceptionTranslator exceptionTranslator = this.factory.requestLogger;
            ServiceCall serviceCall = new ServiceCall(this, resultListener9, executor2, exceptionTranslator, responseCollector, methodInfo, args);
            // The method returns null right away; ServiceCall delivers the outcome later using the
            // callback executor.
            executor.execute(serviceCall);
            return null;
        }
        // Reached only when a method is neither synchronous nor runnable, because an executor is
        // missing.
        short offset = (short)(RandomSource.nextInt2() ^ 0x32CF);
        short step = (short)(RandomSource.nextInt2() ^ 0x6D1A);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int count = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec charCodec = CharCodec.of(codePoint);
            int code = charCodec.codeOffset(codePoint);
            short[] table = DecodeTable.table;
            codePoints[count] = charCodec.toChar(code - (table[count % table.length] ^ count * step + offset));
            count++;
        }
        String string = new String(codePoints, 0, count);
        throw new IllegalStateException(string);
    }

    /**
     * Runs one HTTP exchange. Synchronous methods get the converted value (or the raw response)
     * directly; other methods get a Result pairing the response with that value.
     */
    private Object executeCall(EventListener5 eventListener, MethodInfo methodInfo, Object[] args) {
        // Name that is restored on the worker thread in the finally block once an asynchronous
        // call ends.
        String idleThreadName = ShortKeyDecoder.decode("", (short)(RandomState.getSeed() ^ 0x13B1));
        // Declared outside the try so the error handlers can report it; it stays null if failure
        // happens before the request is built.
        String url = null;
        try {
            methodInfo.prepare();
            String baseUrl = this.factory.endpoint.getBaseUrl();
            RequestBuilder requestBuilder = new RequestBuilder(baseUrl, methodInfo, this.factory.serializer);
            requestBuilder.applyArguments(args);
            // The listener receives the builder before build(), so anything it adds ends up in the
            // request.
            eventListener.onEvent(requestBuilder);
            HttpRequest request = requestBuilder.build();
            url = request.getUrl();
            if (!methodInfo.isSync) {
                // name the worker thread after the request path
                String separator = ShiftDecoder.decode("", (short)(KeySeedSource.nextInt() ^ 0xA26));
                // The search starts after the base URL, so separators inside it are ignored. For
                // example, with a 20-character base URL and a separator at index 35, the name uses
                // characters 20 to 34, and with no separator it runs to the end.
                int end = url.indexOf(separator, baseUrl.length());
                if (end == -1) {
                    end = url.length();
                }
                Thread thread = Thread.currentThread();
                StringBuilder builder = new StringBuilder();
                short offset = (short)(RandomSource.nextInt2() ^ 0x43EE);
                short shift = (short)(RandomSource.nextInt2() ^ 0x25BE);
                int[] codePoints = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int count = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextCodePoint();
                    CharCodec charCodec = CharCodec.of(codePoint);
                    codePoints[count] = charCodec.toChar(offset + count + charCodec.codeOffset(codePoint) - shift);
                    count++;
                }
                String prefix = new String(codePoints, 0, count);
                thread.setName(builder.append(prefix).append(url.substring(baseUrl.length(), end)).toString());
            }
            if (this.factory.logConfig.log()) {
                ServiceProxyFactory serviceProxyFactory = this.factory;
                short key = (short)(SecureRandomSource2.getFallbackInt() ^ 0x735D);
                int[] codePoints = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int count = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextCodePoint();
                    CharCodec charCodec = CharCodec.of(codePoint);
                    codePoints[count] = charCodec.toChar(charCodec.codeOffset(codePoint) - (key + key + count));
                    count++;
                }
                String tag = new String(codePoints, 0, count);
                // logRequest may return a different request, and that returned request is the one
                // executed.
                request = serviceProxyFactory.logRequest(tag, request, args);
            }
            // The token returned by beforeCall is handed back to afterCall for the same call; it
            // is null when no listener is set.
            Object callToken = ServiceProxyFactory.getCallListener(this.factory) != null ? ServiceProxyFactory.getCallListener(this.factory).beforeCall() : null;
            long start = System.nanoTime();
            Context2 response = ServiceProxyFactory.getClientProvider(this.factory).getClient().execute(request);
            // Elapsed time covers only client execution and is converted to milliseconds.
            long elapsedMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            int statusCode = response.getStatusCode();
            if (ServiceProxyFactory.getCallListener(this.factory) != null) {
                CallInfo callInfo = ServiceProxyFactory.createCallInfo(baseUrl, methodInfo, request);
                ServiceProxyFactory.getCallListener(this.factory).afterCall(callInfo, elapsedMillis, statusCode, callToken);
            }
            if (this.factory.logConfig.log()) {
                // The logged response may replace the original, and later steps read from the
                // replacement.
                response = ServiceProxyFactory.logResponse(this.factory, url, response, elapsedMillis);
            }
            Type responseType = methodInfo.responseType;
            // Only statuses 200 to 299 succeed; for example, 204 passes and 304 fails. The
            // response is buffered before it is wrapped in the error.
            if (statusCode < 200 || statusCode >= 300) {
                throw RequestException.httpError(url, ResponseBodies.buffered(response), this.factory.serializer, responseType);
            }
            // Methods that want the raw response get it buffered, unless the method is marked
            // streaming; for asynchronous calls the response also fills the value slot of Result.
            if (responseType.equals(Context2.class)) {
                if (!methodInfo.isStreaming) {
                    response = ResponseBodies.buffered(response);
                }
                if (methodInfo.isSync) {
                    return response;
                }
                return new Result(response, response);
            }
            ResponseBody body = response.getBody();
            // A missing body yields a null value rather than a conversion attempt.
            if (body == null) {
                if (methodInfo.isSync) {
                    return null;
                }
                return new Result(response, null);
            }
            // The tracking wrapper records read errors that happen during deserialization, so
            // those errors can be told apart from format errors.
            TrackingResponseBody trackingBody = new TrackingResponseBody(body);
            try {
                Object value = this.factory.serializer.deserialize(trackingBody, responseType);
                ServiceProxyFactory.afterConversion(this.factory, body, value);
                if (methodInfo.isSync) {
                    return value;
                }
                return new Result(response, value);
            }
            catch (ConversionException conversionException) {
                // If reading the body failed, that recorded error is thrown instead of a
                // conversion error.
                if (trackingBody.hasError()) {
                    throw trackingBody.getError();
                }
                // The error carries the response with its body replaced by null, because the body
                // has already been consumed.
                throw RequestException.conversionError(url, ResponseBodies.replaceBody(response, null), this.factory.serializer, responseType, conversionException);
            }
        }
        catch (RequestException requestException) {
            // Rethrown unchanged so the catch-all below does not wrap it a second time.
            throw requestException;
        }
        catch (IOException ioException) {
            if (this.factory.logConfig.log()) {
                this.factory.logError(ioException, url);
            }
            // I/O failures become network errors and are logged first when logging is enabled.
            throw RequestException.networkError(url, ioException);
        }
        catch (Throwable throwable) {
            if (this.factory.logConfig.log()) {
                this.factory.logError(throwable, url);
            }
            // Any other failure is wrapped as an unexpected error and keeps the URL when it is
            // known.
            throw RequestException.unexpectedError(url, throwable);
        }
        finally {
            // Only asynchronous calls renamed the thread, so only they restore the name.
            if (!methodInfo.isSync) {
                Thread.currentThread().setName(idleThreadName);
            }
        }
    }
}
