/*
 * Serves calls on a dynamic proxy by turning each interface method into an HTTP request. invoke
 * looks up the method's cached MethodSpec. It then either runs executeRequest on the caller's
 * thread or, for asynchronous methods, hands the arguments and the trailing callback to an adapter
 * on the factory's callback executor. executeRequest builds the request from the base URL and the
 * arguments, sends it through the factory's client, and reports timing and status to an optional
 * interceptor. It returns the raw response, null, a converted body or a Result wrapper, mapping
 * failures inside it to HttpClientException.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RequestHandler4 implements InvocationHandler {

    public final HttpServiceFactory factory;
    /**
     * Cache from interface methods to their parsed specs; lookups go through
     * HttpServiceFactory.loadMethodHandler.
     */
    public final Map<Method, MethodSpec> methodCache;

    /**
     * Static entry to the private executeRequest, so code outside this class can run a request
     * with its own listener.
     */
    public static Object runRequest(RequestHandler4 handler, EventListener4 logRequestDetails, MethodSpec method, Object[] parameters) {
        return handler.executeRequest(logRequestDetails, method, parameters);
    }

    public RequestHandler4(HttpServiceFactory factory, Map<Method, MethodSpec> methodCache) {
        this.factory = factory;
        this.methodCache = methodCache;
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        // Methods declared on Object, such as equals or toString, run on this handler itself
        // instead of becoming requests.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, objArr);
        }
        MethodSpec methodSpec = HttpServiceFactory.loadMethodHandler(this.methodCache, method);
        // Synchronous methods run on the calling thread, with the factory's bodyConverters as the
        // listener that sees the request builder.
        if (methodSpec.synchronous) {
            try {
                return executeRequest(this.factory.bodyConverters, methodSpec, objArr);
            } catch (HttpClientException e) {
                // The options may supply an underlying cause to throw in place of the HTTP
                // failure; a null result wraps the failure in an IllegalStateException instead.
                Throwable thRootCause = this.factory.options.unwrap(e);
                if (thRootCause != null) {
                    throw thRootCause;
                }
                throw new IllegalStateException(LabelDecoder.decode("", (short) (KeyProviderI.key() ^ 0xffffd937)), e);
            }
        }
        // Asynchronous dispatch needs both executors: one runs the adapter, the other is handed to
        // it.
        if (this.factory.callbackExecutor == null || this.factory.backgroundExecutor == null) {
            throw new IllegalStateException(CipherReflectionUtil.decodeShiftedString("",
                    (short) (RequestKeys.key() ^ 0xffff9141), (short) (RequestKeys.key() ^ 0xffff80eb)));
        }
        final boolean hasCallback = methodSpec.hasCallback;
        // The recorder goes through bodyConverters.onEvent on the caller's thread before it is
        // handed to the adapter with the spec and arguments.
        ParameterRecorder requestDetails = new ParameterRecorder();
        this.factory.bodyConverters.onEvent(requestDetails);
        // The last argument must be the callback, so an asynchronous method needs at least one
        // parameter; a missing or non-Callback argument throws here.
        Callback event = (Callback) objArr[objArr.length - 1];
        this.factory.callbackExecutor.execute(new ExecutorCallAdapter2(this, event, this.factory.backgroundExecutor, this.factory.options, requestDetails, methodSpec, objArr));
        // The proxy call itself returns null as soon as the adapter is queued.
        return null;
    }

    private Object executeRequest(EventListener4 logRequestDetails, MethodSpec method, Object[] parameters) {
        // The fallback thread name is built before the try block so the finally clause can restore
        // it after an asynchronous request.
        short idleKey = (short) (KeyProviderI.key() ^ 0xfffff3c7);
        short idleStep = (short) (KeyProviderI.key() ^ 0xffffa15e);
        int[] idleChars = new int["".length()];
        CodePointReader idleReader = new CodePointReader("");
        int idleCount = 0;
        while (idleReader.hasNext()) {
            int codePoint = idleReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            idleChars[idleCount] = mapper.fromValue((idleCount * idleStep ^ idleKey) + mapper.toValue(codePoint));
            idleCount++;
        }
        String idleThreadName = new String(idleChars, 0, idleCount);
        String requestUrl = null;
        try {
            ItemDescriptor requestItem;
            // Validation runs inside the try, so any failure it raises is mapped by the catch
            // blocks below.
            method.validate();
            String baseUrl = this.factory.callFactory.getBaseUrl();
            RequestBuilder4 requestBuilder = new RequestBuilder4(baseUrl, method, this.factory.callAdapterFactory);
            // Arguments are applied before the listener sees the builder; sKt then produces the
            // final request, whose id is the URL reported in every error below.
            requestBuilder.tKt(parameters);
            logRequestDetails.onEvent(requestBuilder);
            requestItem = requestBuilder.sKt();
            requestUrl = requestItem.getId();
            if (!method.synchronous) {
                // name the worker thread after the request path
                short separatorKey = (short) (RequestKeys.key() ^ 0xffffd29d);
                int[] separatorChars = new int["".length()];
                CodePointReader separatorReader = new CodePointReader("");
                int separatorCount = 0;
                while (separatorReader.hasNext()) {
                    int codePoint = separatorReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    separatorChars[separatorCount] = mapper.fromValue(separatorKey + separatorKey + separatorCount + mapper.toValue(codePoint));
                    separatorCount++;
                }
                String pathSeparator = new String(separatorChars, 0, separatorCount);
                // The search starts after the base URL, so only the path part is used; with no
                // separator, the rest of the URL is taken. Example: a 20-character base URL and a
                // separator at index 26 name the thread with the prefix plus characters 20 to 25.
                int pathEnd = requestUrl.indexOf(pathSeparator, baseUrl.length());
                if (pathEnd == -1) {
                    pathEnd = requestUrl.length();
                }
                short prefixOffset = (short) (ThreadNameKeys.key() ^ 0x2c7a);
                short prefixShift = (short) (ThreadNameKeys.key() ^ 0x7eae);
                int[] prefixChars = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixCount = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    prefixChars[prefixCount] = mapper.fromValue(mapper.toValue(codePoint) - (prefixOffset + prefixCount) - prefixShift);
                    prefixCount++;
                }
                String threadNamePrefix = new String(prefixChars, 0, prefixCount);
                Thread.currentThread().setName(new StringBuilder().append(threadNamePrefix)
                        .append(requestUrl.substring(baseUrl.length(), pathEnd)).toString());
            }
            // When logging is on, the request returned by logRequest replaces the one that is
            // sent.
            if (this.factory.logLevel.log()) {
                requestItem = this.factory.logRequest(TagDecoder.decode("", (short) (KeySource.key() ^ 0xffffb070)), requestItem, parameters);
            }
            Context2 response = null;
            {
                // beforeCall's result is handed back to afterCall along with the elapsed time and
                // the status code.
                Object requestInfo = HttpServiceFactory.getInterceptor(this.factory) != null
                        ? HttpServiceFactory.getInterceptor(this.factory).beforeCall() : null;
                // Timing brackets only the client's execute call and uses nanoTime, so wall-clock
                // changes do not skew the elapsed milliseconds.
                long startNanos = System.nanoTime();
                response = HttpServiceFactory.getConverters(this.factory).client().execute(requestItem);
                long elapsedMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
                int statusCode = response.code();
                if (HttpServiceFactory.getInterceptor(this.factory) != null) {
                    HttpServiceFactory.getInterceptor(this.factory).afterCall(HttpServiceFactory.createLogEntryFor(baseUrl, method, requestItem), elapsedMillis, statusCode, requestInfo);
                }
                if (this.factory.logLevel.log()) {
                    response = HttpServiceFactory.logResponseFor(this.factory, requestUrl, response, elapsedMillis);
                }
                Type response_type = method.responseType;
                // Any status outside 200 to 299, such as 304 or 404, becomes an HTTP error
                // carrying the response after bufferBody.
                if (statusCode < 200 || statusCode >= 300) {
                    throw HttpClientException.httpError(requestUrl, StreamUtils.bufferBody(response), this.factory.callAdapterFactory, response_type);
                }
                // A method declared to return the raw response gets it unconverted. It is buffered
                // unless the spec is streaming, and asynchronous methods receive it as both parts
                // of the Result.
                if (response_type.equals(Context2.class)) {
                    if (!method.streaming) {
                        response = StreamUtils.bufferBody(response);
                    }
                    if (method.synchronous) {
                        return response;
                    }
                    return new Result(response, response);
                }
                Body3 bodyA = response.body();
                // A response without a body yields null, or a Result holding null for asynchronous
                // methods.
                if (bodyA == null) {
                    if (method.synchronous) {
                        return null;
                    }
                    return new Result(response, null);
                }
                // Wrapping the body lets a read failure during conversion be told apart from a
                // conversion failure.
                BufferedStreamWrapper bufferedStreamWrapper = new BufferedStreamWrapper(bodyA);
                try {
                    Object convertedBody = this.factory.callAdapterFactory.convert(bufferedStreamWrapper, response_type);
                    HttpServiceFactory.logRequestArgument(this.factory, bodyA, convertedBody);
                    if (method.synchronous) {
                        return convertedBody;
                    }
                    return new Result(response, convertedBody);
                } catch (ServiceException2 e) {
                    // If the wrapper recorded an exception while reading, that exception is thrown
                    // instead of a conversion error.
                    if (bufferedStreamWrapper.hasException()) {
                        throw bufferedStreamWrapper.getException();
                    }
                    throw HttpClientException.conversionError(requestUrl, StreamUtils.copyWithBody(response, null), this.factory.callAdapterFactory, response_type, e);
                }
            }
        } catch (HttpClientException e2) {
            // HttpClientException is rethrown unchanged; this clause must stay ahead of the
            // Throwable clause, or HTTP and conversion errors would be rewrapped as unexpected
            // ones.
            throw e2;
        } catch (IOException e3) {
            if (this.factory.logLevel.log()) {
                this.factory.logError(e3, requestUrl);
            }
            // I/O failures are logged when enabled and become network errors; the URL is still
            // null if the failure came before the request was built.
            throw HttpClientException.networkError(requestUrl, e3);
        } catch (Throwable t) {
            if (this.factory.logLevel.log()) {
                this.factory.logError(t, requestUrl);
            }
            // Any other throwable becomes an unexpected error, logged first when enabled.
            throw HttpClientException.unexpectedError(requestUrl, t);
        } finally {
            // The rename and the restore share the same condition, so synchronous calls leave the
            // caller's thread name alone.
            if (!method.synchronous) {
                Thread.currentThread().setName(idleThreadName);
            }
        }
    }
}
